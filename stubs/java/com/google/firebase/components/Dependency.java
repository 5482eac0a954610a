package com.google.firebase.components;

/** Stands in for Firebase's Dependency: an interface a component needs, required or optional. */
public final class Dependency {
    private final Class<?> iface;
    private final boolean required;

    public Dependency(Class<?> iface, boolean required) {
        this.iface = iface;
        this.required = required;
    }

    /** The interface depended on. */
    public Class<?> zza() {
        return iface;
    }

    /** True when the container must provide it. */
    public boolean zzb() {
        return required;
    }
}

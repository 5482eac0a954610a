package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for Firebase's Component: the interfaces one component provides, the dependencies it
 * declares, the factory that makes its instance, and when it starts. Written from zzf's calls.
 * No anonymous classes here: javac would name one Component$1, which is the sorter's class name.
 */
public final class Component<T> {
    private final Set<Class<? super T>> provided;
    private final Set<Dependency> dependencies;
    private final ComponentFactory<T> factory;
    private final boolean alwaysEager;
    private final boolean eagerInDefaultApp;

    /** The first of {@code provided} is the interface a component is started through. */
    public Component(Set<Class<? super T>> provided, Set<Dependency> dependencies, ComponentFactory<T> factory,
                     boolean alwaysEager, boolean eagerInDefaultApp) {
        this.provided = Collections.unmodifiableSet(new LinkedHashSet<>(provided));
        this.dependencies = Collections.unmodifiableSet(new LinkedHashSet<>(dependencies));
        this.factory = factory;
        this.alwaysEager = alwaysEager;
        this.eagerInDefaultApp = eagerInDefaultApp;
    }

    /** A lazy component with no dependencies that hands out the given instance. */
    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<T> iface, Class<? super T>... more) {
        Set<Class<? super T>> provided = new LinkedHashSet<>();
        provided.add(iface);
        provided.addAll(Arrays.asList(more));
        return new Component<>(provided, Collections.emptySet(), container -> instance, false, false);
    }

    /** The interfaces this component provides. */
    public Set<Class<? super T>> zza() {
        return provided;
    }

    public Set<Dependency> zzb() {
        return dependencies;
    }

    public ComponentFactory<T> zzc() {
        return factory;
    }

    /** Started by every start-up. */
    public boolean zze() {
        return alwaysEager;
    }

    /** Started only when start-up includes the conditional components. */
    public boolean zzf() {
        return eagerInDefaultApp;
    }

    @Override
    public String toString() {
        return "Component" + provided;
    }
}

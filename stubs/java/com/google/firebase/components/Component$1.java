package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the helper Firebase's container calls as Component$1.a: orders the components so
 * that each comes after the components providing what it depends on, and refuses a cycle.
 */
public final class Component$1 {
    private Component$1() {
    }

    public static List<Component<?>> a(List<Component<?>> components) {
        Map<Class<?>, List<Component<?>>> providers = new HashMap<>();
        for (Component<?> component : components) {
            for (Class<?> iface : component.zza()) {
                providers.computeIfAbsent(iface, k -> new ArrayList<>()).add(component);
            }
        }
        List<Component<?>> sorted = new ArrayList<>();
        List<Component<?>> visiting = new ArrayList<>();
        for (Component<?> component : components) {
            visit(component, providers, visiting, sorted);
        }
        return sorted;
    }

    private static void visit(Component<?> component, Map<Class<?>, List<Component<?>>> providers,
                              List<Component<?>> visiting, List<Component<?>> sorted) {
        if (sorted.contains(component)) {
            return;
        }
        if (visiting.contains(component)) {
            throw new IllegalArgumentException("Dependency cycle through " + component);
        }
        visiting.add(component);
        for (Dependency dependency : component.zzb()) {
            for (Component<?> provider : providers.getOrDefault(dependency.zza(), new ArrayList<>())) {
                visit(provider, providers, visiting, sorted);
            }
        }
        visiting.remove(component);
        sorted.add(component);
    }
}

/*
 * Builds a component container. The constructor gathers an event-bus component, each registrar's
 * components and the extra varargs, and passes them through Component$1.a. It registers every
 * entry in map b and then runs a() to check required dependencies. getProvider reads map b, and
 * zza requests selected components before flushing the bus.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.AbstractComponentContainer;
import unnamed.EventBus;
import unnamed.LazyProvider;
import unnamed.RestrictedContainer;

public final class zzf extends AbstractComponentContainer {
    /**
     * Bus on the given executor, also registered as a component under EventBus, Subscriber and
     * Publisher so others can depend on it.
     */
    public final EventBus c;
    public final Map<Class<?>, LazyProvider<?>> b = new HashMap();
    public final List<Component<?>> a;

    public zzf(Executor executor, Iterable<ComponentRegistrar> iterable, Component<?>... components) {
        EventBus eventBus = new EventBus(executor);
        c = eventBus;
        ArrayList arrayList = new ArrayList();
        arrayList.add(Component.of(eventBus, EventBus.class, Subscriber.class, Publisher.class));
        Iterator<ComponentRegistrar> registrarIterator = iterable.iterator();
        while (registrarIterator.hasNext()) {
            arrayList.addAll(registrarIterator.next().getComponents());
        }
        Collections.addAll(arrayList, components);
        // All entries go through b() before a() runs, because a() checks dependencies against map
        // b.
        List<Component<?>> unmodifiableList = Collections.unmodifiableList(Component$1.a(arrayList));
        a = unmodifiableList;
        Iterator<Component<?>> iterator = unmodifiableList.iterator();
        while (iterator.hasNext()) {
            b(iterator.next());
        }
        a();
    }

    public final void zza(boolean includeConditional) {
        for (Component<?> component : a) {
            // zze() components are always requested and zzf() ones only when includeConditional is
            // set, each by the first interface its zza() lists.
            if (component.zze() || (component.zzf() && includeConditional)) {
                get((Class) component.zza().iterator().next());
            }
        }
        c.flushPending();
    }

    public final void a() {
        Iterator<Component<?>> iterator = a.iterator();
        while (iterator.hasNext()) {
            Component<?> component = iterator.next();
            for (Dependency dependency : component.zzb()) {
                // Only dependencies with zzb() true are required; the first one with no provider
                // in b throws MissingDependencyException.
                if (dependency.zzb() && !b.containsKey(dependency.zza())) {
                    throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.zza()));
                }
            }
        }
    }

    public final <T> void b(Component<T> component) {
        // One LazyProvider is shared by every interface the component lists; a later component
        // naming the same interface replaces the earlier entry.
        LazyProvider lazyProvider = new LazyProvider(component.zzc(), new RestrictedContainer(component, this));
        Iterator<Class<? super T>> it = component.zza().iterator();
        while (it.hasNext()) {
            b.put(it.next(), lazyProvider);
        }
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> cls) {
        Preconditions.checkNotNull(cls, "Null interface requested.");
        // Yields null for a class that no component registered.
        return (Provider<T>) b.get(cls);
    }
}

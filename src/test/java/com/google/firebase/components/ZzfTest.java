/*
 * Tests the zzf container: which interfaces share an instance, when factories run, how required
 * and optional dependencies are checked when it is built, and what zza(false) and zza(true) are
 * expected to make. made counts factory runs per slot and is fresh for each test, since JUnit
 * makes a new instance per method.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import unnamed.EventBus;

public class ZzfTest {
    interface Store {}
    interface Cache {}
    interface Client {}
    interface Absent {}

    static class Part implements Store, Cache, Client {}

    static class ClientImpl implements Client {
        final Store store;
        final Absent absent;

        ClientImpl(Store store, Absent absent) {
            this.store = store;
            this.absent = absent;
        }
    }

    /**
     * Runs each task at once on the calling thread, so anything the container hands to the
     * executor finishes before the next assertion.
     */
    private final Executor executor = Runnable::run;
    private final int[] made = new int[3];

    /**
     * Builds a Component from the listed interfaces, dependencies, factory and the two flags, so
     * each test states a component in one call.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Component<?> component(ComponentFactory<?> factory, boolean eager, boolean conditional,
                                          Dependency[] dependencies, Class<?>... provided) {
        return new Component(new LinkedHashSet<>(Arrays.asList(provided)), new HashSet<>(Arrays.asList(dependencies)),
                factory, eager, conditional);
    }

    /**
     * A lazy Client made as ClientImpl from Store, required or optional as asked, and from Absent,
     * which is always optional.
     */
    private Component<?> client(boolean storeRequired) {
        return component(c -> new ClientImpl(c.get(Store.class), c.get(Absent.class)), false, false,
                new Dependency[]{new Dependency(Store.class, storeRequired), new Dependency(Absent.class, false)},
                Client.class);
    }

    /**
     * A Part provider whose factory bumps made[slot] each time it runs, so tests can count
     * instances.
     */
    private Component<?> counted(int slot, boolean eager, boolean conditional, Class<?>... provided) {
        return component(c -> {
            made[slot]++;
            return new Part();
        }, eager, conditional, new Dependency[0], provided);
    }

    @Test
    public void resolvesEachInterfaceToOneInstanceMadeOnFirstGet() {
        ComponentRegistrar registrar = () -> Collections.singletonList(counted(0, false, false, Store.class, Cache.class));
        zzf container = new zzf(executor, Collections.singletonList(registrar), client(true));
        assertEquals(0, made[0]);

        ClientImpl client = (ClientImpl) container.get(Client.class);
        assertEquals(1, made[0]);
        Object store = container.get(Store.class);
        // One Part serves both interfaces and is the one injected into the client, and made[0]
        // stays at 1.
        assertSame(store, container.get(Cache.class));
        assertSame(store, client.store);
        assertSame(client, container.get(Client.class));
        assertNull(client.absent);
        assertEquals(1, made[0]);

        assertSame(container.c, container.get(EventBus.class));
        assertSame(container.c, container.get(Subscriber.class));
        assertSame(container.c, container.get(Publisher.class));
        // An interface nobody provides has no provider, so getProvider returns null rather than
        // throwing.
        assertNull(container.getProvider(Absent.class));
    }

    @Test
    public void requiredDependencyMustBeProvidedOptionalNeedNot() {
        try {
            new zzf(executor, Collections.emptyList(), client(true));
            fail("missing required dependency accepted");
        } catch (MissingDependencyException e) {
            // The error names the missing interface, here Store.
            assertTrue(e.getMessage(), e.getMessage().contains(Store.class.getName()));
        }

        zzf container = new zzf(executor, Collections.emptyList(), client(false));
        ClientImpl client = (ClientImpl) container.get(Client.class);
        assertNull(client.store);
        assertNull(client.absent);
    }

    @Test
    public void startUpMakesEagerComponentsAndConditionalOnesOnlyWhenAsked() {
        zzf container = new zzf(executor, Collections.emptyList(), counted(0, true, false, Store.class),
                counted(1, false, true, Cache.class), counted(2, false, false, Client.class));
        assertEquals("[0, 0, 0]", Arrays.toString(made));

        // The test expects false to make only the eager component, giving [1, 0, 0], and true then
        // to add the conditional one; the plain lazy Client is never made.
        container.zza(false);
        assertEquals("[1, 0, 0]", Arrays.toString(made));

        container.zza(true);
        assertEquals("[1, 1, 0]", Arrays.toString(made));
    }
}

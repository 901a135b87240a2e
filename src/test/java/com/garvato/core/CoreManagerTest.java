/*
 * Exercises CoreManager's registry of cores keyed by interface and its client dispatch, together
 * with CoreManager2 and BaseCore. Cores are made once and shared by every interface registered to
 * the same class, a core whose constructor fails comes back as null, and a notify call reaches
 * only clients registered for that interface with matching arguments.
 */
package com.garvato.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest {

    public interface CountCore extends CoreComponent {
        int next();
    }

    public interface NameCore extends CoreComponent {
    }

    /**
     * Implements both interfaces so one instance can back both registrations; next counts calls,
     * which shows whether the same object is returned.
     */
    public static class CountCoreImpl implements CountCore, NameCore {
        int count;

        @Override
        public int next() {
            return ++count;
        }
    }

    /**
     * Its constructor always throws, to check that a failed creation yields null.
     */
    public static class FailingCore implements CoreComponent {
        public FailingCore() {
            throw new IllegalStateException("no service");
        }
    }

    public interface ValueClient extends ICoreClient {
        void onValue(String name, int value);
    }

    public interface StateClient extends ICoreClient {
        void onState(boolean on);
    }

    /**
     * Implements both callback interfaces, so which registration delivered a call can be told from
     * the recorded list.
     */
    static class Client implements ValueClient, StateClient {
        final List<String> calls = new ArrayList<String>();

        @Override
        public void onValue(String name, int value) {
            calls.add(name + "=" + value);
        }

        @Override
        public void onState(boolean on) {
            calls.add("state " + on);
        }
    }

    @Test
    public void registeredCoresAreCreatedOnceAndSharedByTheirInterfaces() {
        assertFalse(CoreManager.isRegistered(CountCore.class));
        assertNull(CoreManager.getCore(CountCore.class));

        CoreManager.register(CountCore.class, CountCoreImpl.class);
        CoreManager.register(NameCore.class, CountCoreImpl.class);
        assertTrue(CoreManager.isRegistered(CountCore.class));
        // getCore and getService hand out the same instance: the second next call yields 2.
        assertEquals(1, CoreManager.getCore(CountCore.class).next());
        assertEquals(2, CoreManager.getService(CountCore.class).next());
        assertSame(CoreManager.getCore(CountCore.class), CoreManager.getCore(NameCore.class));

        // A concrete class needs no registration; a core that fails to start is null.
        assertSame(CoreManager.getCore(CountCoreImpl.class), CoreManager.getCore(CountCoreImpl.class));
        assertNull(CoreManager.getCore(FailingCore.class));
    }

    @Test
    public void clientsGetTheCallsOfTheInterfacesTheyAreRegisteredFor() {
        Client registered = new Client();
        Client unregistered = new Client();
        Client both = new Client();
        CoreManager.registerClient(ValueClient.class, registered);
        // addClient covers every interface the client implements, unlike registerClient for one
        // interface: both gets the state call, registered does not.
        CoreManager2.addClient(both);
        // An empty anonymous BaseCore; its notifyClients reaches clients added through CoreManager
        // and CoreManager2 alike, so all three share one set of clients.
        BaseCore core = new BaseCore() {
        };

        core.notifyClients(ValueClient.class, "onValue", "gift", 3);
        CoreManager2.notifyClients(StateClient.class, "onState", true);
        // Calls whose arguments don't fit the method reach nobody.
        CoreManager2.notifyClients(ValueClient.class, "onValue", "gift");
        assertEquals("[gift=3]", registered.calls.toString());
        assertEquals("[gift=3, state true]", both.calls.toString());
        assertTrue(unregistered.calls.isEmpty());

        // After removal neither recorded list grows.
        CoreManager.unregisterClient(ValueClient.class, registered);
        CoreManager2.removeClient(both);
        core.notifyClients(ValueClient.class, "onValue", "flower", 1);
        CoreManager2.notifyClients(StateClient.class, "onState", false);
        assertEquals(1, registered.calls.size());
        assertEquals(2, both.calls.size());
    }
}

package com.garvato.core;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.im.ImLogin;
import com.garvato.core.user.IUserCore;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Registry of the cores: a core interface is bound to its implementation class, and the first
 * getCore creates the one instance of that class. The clients of the cores are kept by
 * CoreManager2, which the client methods here call.
 */
public final class CoreManager {

    private static final String TAG = "CoreManager";

    private static final HashMap<Class<?>, Class<?>> coreClasses = new HashMap<Class<?>, Class<?>>();
    // Keyed by implementation class, so interfaces bound to the same class share its instance.
    private static final HashMap<Class<?>, Object> cores = new HashMap<Class<?>, Object>();

    private CoreManager() {
    }

    /**
     * Both maps are plain HashMaps, so every read and write goes through these synchronized
     * methods. Rebinding an interface makes getCore use the new class, while an instance of the
     * old class stays cached under that class.
     */
    public static synchronized <T extends CoreComponent> void register(Class<T> coreInterface, Class<? extends T> coreClass) {
        coreClasses.put(coreInterface, coreClass);
    }

    public static synchronized boolean isRegistered(Class<? extends CoreComponent> coreInterface) {
        return coreClasses.containsKey(coreInterface);
    }

    /**
     * An unregistered concrete class is its own implementation (DbManager asks for its DAOs so);
     * an unregistered interface, or a core whose constructor fails, gives null.
     */
    public static synchronized <T extends CoreComponent> T getCore(Class<T> coreType) {
        if (coreType == null) {
            return null;
        }
        Class<?> coreClass = coreClasses.get(coreType);
        if (coreClass == null) {
            // An unregistered abstract class gives null as an interface does, since neither can be
            // constructed.
            if (coreType.isInterface() || Modifier.isAbstract(coreType.getModifiers())) {
                Logger2.error(TAG, "no core registered for " + coreType.getName());
                return null;
            }
            coreClass = coreType;
        }
        Object core = cores.get(coreClass);
        if (core == null) {
            try {
                Constructor<?> constructor = coreClass.getDeclaredConstructor();
                // setAccessible lets a core keep a private no-arg constructor; a core without one
                // falls into the generic catch and gives null. The constructor runs under this
                // lock, which is reentrant, so it may ask for other cores on the same thread.
                constructor.setAccessible(true);
                core = constructor.newInstance();
            } catch (InvocationTargetException e) {
                // The core's own exception is logged, not the reflective wrapper. Nothing is
                // cached on failure, so the next getCore tries to construct it again.
                Logger2.error(TAG, "core " + coreClass.getName() + " failed to start", e.getCause());
                return null;
            } catch (Exception e) {
                Logger2.error(TAG, "cannot create core " + coreClass.getName(), e);
                return null;
            }
            cores.put(coreClass, core);
        }
        return coreType.cast(core);
    }

    public static <T extends CoreComponent> T getService(Class<T> coreType) {
        return getCore(coreType);
    }

    public static <T extends CoreComponent> T getComponent(Class<T> coreType) {
        return getCore(coreType);
    }

    public static IAuthCore getAuthCore() {
        return CoreManager2.getAuthCore();
    }

    public static IChannelCore getChannelCore() {
        return CoreManager2.getChannelCore();
    }

    public static ImLogin getImCore() {
        return CoreManager2.getImCore();
    }

    public static IUserCore getUserCore() {
        return CoreManager2.getUserCore();
    }

    public static void registerClient(Class<? extends ICoreClient> clientInterface, ICoreClient client) {
        CoreManager2.registerClient(clientInterface, client);
    }

    public static void unregisterClient(Class<? extends ICoreClient> clientInterface, ICoreClient client) {
        CoreManager2.unregisterClient(clientInterface, client);
    }
}

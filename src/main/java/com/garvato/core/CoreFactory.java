/*
 * Static forwarders: getCore goes through CoreManager's registry and its single lazily created
 * instance, while getAuthCore goes straight to CoreManager2.
 */
package com.garvato.core;

import com.garvato.core.auth.IAuthCore;

/**
 * CoreManager under the name some screens use.
 */
public final class CoreFactory {

    private CoreFactory() {
    }

    public static <T extends CoreComponent> T getCore(Class<T> coreType) {
        return CoreManager.getCore(coreType);
    }

    public static IAuthCore getAuthCore() {
        return CoreManager2.getAuthCore();
    }
}

/*
 * Named group of operations; invoke dispatches by name, and destroy runs when the registry
 * unregisters the module.
 */
package com.yy.mobile.util.javascript.module;

public interface ApiModule {
    String getName();

    String invoke(String name, String args, ResultCallback callback);

    void destroy();
}

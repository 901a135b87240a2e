/*
 * Maps module names to modules so the JavaScript bridge can look them up.
 */
package com.yy.mobile.util.javascript.module;

import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRegistry {
    private Map<String, ApiModule> modules = new HashMap<String, ApiModule>();

    public final void register(ApiModule module) {
        // Null or empty names are skipped; a name already present is replaced, and the old module
        // is not destroyed.
        if (module.getName() == null || module.getName().length() <= 0) {
            Logger2.warn(this, "invalid module name, skip mapping.");
        } else {
            modules.put(module.getName(), module);
        }
    }

    public final void unregister(String moduleName) {
        ApiModule module = modules.get(moduleName);
        if (module != null) {
            // The module is removed before destroy runs, so get no longer returns it while it is
            // being destroyed.
            modules.remove(moduleName);
            module.destroy();
        }
    }

    public final ApiModule get(String moduleName) {
        return modules.get(moduleName);
    }
}

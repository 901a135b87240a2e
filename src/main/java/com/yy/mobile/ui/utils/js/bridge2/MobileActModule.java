/*
 * Lazily created singleton API module named "mobileAct" whose only recognized method, "query", is
 * forwarded to a QueryHandler built in the constructor. Both static query helpers return a result
 * built from byte 0 and serialized as JSON, the same payload QueryHandler returns for input it
 * does not handle. Any other method name yields an empty string, and destroy does nothing.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ApiModule;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;

public final class MobileActModule implements ApiModule {
    private static MobileActModule instance = null;
    private ApiMethod queryHandler = null;

    static String queryMaxOne() {
        return JsonUtil.toJson(new ResultData((byte) 0));
    }

    static String queryMaxTwo() {
        return JsonUtil.toJson(new ResultData((byte) 0));
    }

    private MobileActModule() {
        queryHandler = new QueryHandler(this);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static MobileActModule getInstance() {
        if (instance == null) {
            instance = new MobileActModule();
        }
        return instance;
    }


    @Override
    public final String getName() {
        return "mobileAct";
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final String invoke(String method, String params, ResultCallback callback) {

        // The method name must be non-null, because equals is called on it.
        if (method.equals("query")) {
            return queryHandler.invoke(params, callback);
        }
        return "";
    }
}

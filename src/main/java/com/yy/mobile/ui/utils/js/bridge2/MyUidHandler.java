/*
 * Answers with the auth core's current user id in two ways: through the callback, if present, as
 * JsonUtils output, and as a decimal string return value. A uid of 12345 returns "12345". A value
 * that is not positive is what IsLoggedInHandler treats as signed out.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.garvato.core.CoreManager2;

final class MyUidHandler implements ApiMethod {

    final DataBridge owner;

    MyUidHandler(final DataBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        long uid = CoreManager2.getAuthCore().getUserId();
        if (callback != null) {
            callback.onResult(JsonUtils.toJson(uid));
        }
        return String.valueOf(uid);
    }

}

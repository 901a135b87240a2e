/*
 * Reports whether an account is signed in, based on the auth core's user id. A positive id gives
 * data "true", and zero or a negative id gives "false"; for example, userId 0 yields "false". The
 * value is a string, not a boolean, inside the serialized ResultData. An exception from the core
 * is logged and sets code -1.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.garvato.core.CoreManager2;

final class IsLoggedInHandler implements ApiMethod {

    final DataBridge owner;

    IsLoggedInHandler(final DataBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        ResultData result = new ResultData();
        try {
            long userId = CoreManager2.getAuthCore().getUserId();
            result.data = (userId > 0);

            if (userId > 0) {
                result.data = "true";
            }else{
                result.data = "false";
            }
        } catch (Exception e) {
            DebugLog.error(this, e);
            result.code = -1;
        }
        return JsonUtils.toJson(result);
    }

}

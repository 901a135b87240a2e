/*
 * Hands the raw param, a fresh ResultData and the callback to UiModule.showAlertDialog, then
 * serializes that same ResultData. Any code the helper sets before returning, such as -1, appears
 * in the synchronous reply.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;

final class InvokeWrapperHandler implements ApiMethod {

    final UiModule owner;

    InvokeWrapperHandler(final UiModule owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        ResultData result = new ResultData();

        UiModule.showAlertDialog(owner, param, result, callback);

        return JsonUtils.toJson(result);
    }

}

/*
 * Forwards the page's close request to the UiModule's listener. A null listener still returns the
 * default, successful ResultData. Only an exception thrown by onClose is logged and turns the code
 * into -1.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;

final class CloseWindowHandler implements ApiMethod {

    final UiModule owner;

    CloseWindowHandler(final UiModule owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        ResultData result = new ResultData();
        try {

            if (owner.listener != null) {
                owner.listener.onClose();
            }
        } catch (Exception e) {
            Logger2.error(this, e);
            result.code = -1;
        }
        return JsonUtils.toJson(result);
    }

}

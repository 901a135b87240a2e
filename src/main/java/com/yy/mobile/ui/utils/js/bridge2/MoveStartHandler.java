/*
 * Tells the hosting screen that the page content started moving. A MoveStartRunnable is posted
 * through runOnUiThread on the UiModule's current activity. The reply's code only reflects whether
 * an activity was available, -1 when not, and not whether a fragment received the event.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.app.Activity;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;

final class MoveStartHandler implements ApiMethod {

    final UiModule owner;

    MoveStartHandler(final UiModule owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        Logger2.debug("jsdev", "invoke onMoveStart");
        ResultData result = new ResultData();
        Activity context = owner.activityRef.get();
        if (context != null) {
            context.runOnUiThread(new MoveStartRunnable(this, context));
        } else {
            Logger2.i(this, "stop invoke onMoveStart,invalid context.");
            result.code = -1;
        }
        return JsonUtils.toJson(result);
    }

}

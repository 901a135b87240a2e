/*
 * Sends the page's host back to the home screen. The UiModule's current activity is read on each
 * call. A MainActivity is reset in place to its first page, and any other activity navigates to
 * the main screen through Navigator. With no activity the ResultData gets code -1, and the
 * ResultData is serialized in every case.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.app.Activity;

import com.duowan.mobile.R;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;

final class CloseAllWindowHandler implements ApiMethod {

    final UiModule owner;

    CloseAllWindowHandler(final UiModule owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        Logger2.debug("jsdev", "invoke closeAllWindow");
        ResultData result = new ResultData();
        // The activity is fetched on every call rather than cached, so a null here means the
        // screen is gone and the reply reports -1.
        Activity context = owner.activityRef.get();
        if (context != null) {
            //回到主页面第一个fragment
            if (context instanceof MainActivity) {
                ((MainActivity)context).clearFirstPage();
                ((MainActivity)context).goToPage(R.id.main_radio_btn);
            } else {
                Navigator.toMain(context);
            }
        } else {
            Logger2.i(this, "stop invoke popViewController,invalid context.");
            result.code = -1;
        }
        return JsonUtils.toJson(result);
    }

}

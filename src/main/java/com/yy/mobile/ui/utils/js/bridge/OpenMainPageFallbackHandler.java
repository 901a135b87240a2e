/*
 * Takes the user to the main screen on request. Inside MainActivity it clears the first page and
 * switches to a fixed page; elsewhere it starts the main screen through Navigator. The request
 * data is ignored and no reply is sent.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;

import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.utils.Navigator;

final class OpenMainPageFallbackHandler implements ApiHandler {

    final ApiChannel channel;
    final Activity activity;

    OpenMainPageFallbackHandler(ApiChannel apiChannel, Activity context) {
        channel = apiChannel;
        activity = context;
    }

    @Override
    public final void handle(Object data, ResponseCallback responseCallback) {
        // 如果已经是主页，就清除所有界面成为首页
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).clearFirstPage();
            ((MainActivity) activity).goToPage(2131231483);
        } else {
            Navigator.toMain(activity);
        }
    }

}

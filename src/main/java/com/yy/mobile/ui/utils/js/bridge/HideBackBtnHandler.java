/*
 * Hides the top bar back button when JavaScript asks. It posts a HideBackBtnRunnable to the
 * activity's UI thread, because views may only change there.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;

/** 隐藏掉顶栏的返回按钮 */
final class HideBackBtnHandler implements ApiHandler {

    final ApiChannel channel;
    final Activity activity;

    HideBackBtnHandler(ApiChannel apiChannel, Activity context) {
        channel = apiChannel;
        activity = context;
    }

    @Override
    public final void handle(Object data, ResponseCallback responseCallback) {
        activity.runOnUiThread(new HideBackBtnRunnable(this));
    }

}

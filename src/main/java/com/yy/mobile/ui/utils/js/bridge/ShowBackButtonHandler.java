/*
 * Shows a back button by posting a ShowBackButtonTask to the activity's UI thread, since Android
 * view changes must run there; data and callback are ignored.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;

final class ShowBackButtonHandler implements ApiHandler {

    final ApiChannel channel;
    final Activity activity;

    ShowBackButtonHandler(ApiChannel apiChannel, Activity activity) {
        channel = apiChannel;
        this.activity = activity;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        activity.runOnUiThread(new ShowBackButtonTask(this));
    }
}

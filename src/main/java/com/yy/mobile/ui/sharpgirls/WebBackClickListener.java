/*
 * Back handler that finishes the activity directly when the web view recorded a load error or
 * getInserJs is false. Otherwise it hands the back decision to the page through handleBackAction
 * with the activity's callback.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
    final SharpGirlsActivity activity;

    WebBackClickListener(SharpGirlsActivity sharpGirlsActivity) {
        this.activity = sharpGirlsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.mWebview.getRecvError()) {
            this.activity.finish();
        } else if (!this.activity.mWebview.getInserJs()) {
            this.activity.finish();
        } else {
            this.activity.mWebview.handleBackAction(this.activity.mCallback);
        }
    }
}

/*
 * Back-button handler for the pay web page; a click finishes its activity.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class PayWebviewCloseListener implements View.OnClickListener {
    final YYPayWebviewActivity activity;

    PayWebviewCloseListener(YYPayWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

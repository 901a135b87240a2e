/*
 * Forwards a click on the title-bar back button to the registration activity, which steps the flow
 * back one stage or exits.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class BackToLastFlowClickListener implements View.OnClickListener {
    final SMSCodeRegistrationActivity activity;

    BackToLastFlowClickListener(SMSCodeRegistrationActivity thiz) {
        activity = thiz;
    }

    @Override public final void onClick(View v) {
        activity.backToLastWorkFlow();
    }
}

/*
 * Click handler that finishes the owning SystemMessageActivity, closing that screen and returning
 * to the one below it on the back stack.
 */
package com.yy.mobile.ui.im;

import android.view.View;

final class SystemMessageFinishListener implements View.OnClickListener {
    final SystemMessageActivity activity;

    SystemMessageFinishListener(SystemMessageActivity systemMessageActivity) {
        activity = systemMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

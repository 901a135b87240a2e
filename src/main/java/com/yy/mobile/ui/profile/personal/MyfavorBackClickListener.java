/*
 * Back-button click handler that closes MyfavorActivity by calling finish on the activity it
 * holds.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

final class MyfavorBackClickListener implements View.OnClickListener {
    final MyfavorActivity activity;

    MyfavorBackClickListener(MyfavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

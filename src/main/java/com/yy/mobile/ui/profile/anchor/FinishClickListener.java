/*
 * Closes the anchor detail screen by finishing its activity when the bound view is clicked.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final AnchorDetailInfoActivity activity;

    FinishClickListener(AnchorDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

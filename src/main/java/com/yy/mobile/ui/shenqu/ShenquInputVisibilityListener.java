/*
 * ActionCallback that toggles the activity's mInput view: cancel makes it VISIBLE and confirm
 * makes it GONE. Both do nothing while mInput is null.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShenquInputVisibilityListener implements ActionCallback {
    final ShenquDisplayActivity activity;

    ShenquInputVisibilityListener(ShenquDisplayActivity shenquDisplayActivity) {
        this.activity = shenquDisplayActivity;
    }

    @Override
    public final void onCancel() {
        if (this.activity.mInput != null) {
            this.activity.mInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onConfirm() {
        if (this.activity.mInput != null) {
            this.activity.mInput.setVisibility(View.GONE);
        }
    }
}

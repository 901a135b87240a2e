/*
 * Click handler that acts in this order: it hides the soft keyboard, hides the activity's mDismiss
 * view, and then tells the video fragment to play.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class ShenquPlayClickListener implements View.OnClickListener {
    final ShenquDisplayActivity activity;

    ShenquPlayClickListener(ShenquDisplayActivity shenquDisplayActivity) {
        this.activity = shenquDisplayActivity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(this.activity);
        this.activity.mDismiss.setVisibility(View.GONE);
        this.activity.mVideoFragment.clickToPlay();
    }
}

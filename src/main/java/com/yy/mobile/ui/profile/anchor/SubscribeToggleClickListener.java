/*
 * Toggles the SubManager sub fragment that belongs to the anchor detail activity on each click of
 * the bound view.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class SubscribeToggleClickListener implements View.OnClickListener {
    final AnchorDetailInfoActivity activity;

    SubscribeToggleClickListener(AnchorDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(this.activity).toggle();
    }
}

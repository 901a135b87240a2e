/*
 * Toggles the sub fragment that SubManager keeps for the anchor info activity on each click of the
 * bound view.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class SubFragmentToggleClickListener implements View.OnClickListener {
    final AnchorInfoActivity activity;

    SubFragmentToggleClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(this.activity).toggle();
    }
}

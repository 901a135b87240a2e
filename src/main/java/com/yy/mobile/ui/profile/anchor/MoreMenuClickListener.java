/*
 * Opens the activity's more-options menu on click, passing the clicked view's context to
 * showMoreMenu.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class MoreMenuClickListener implements View.OnClickListener {
    final AnchorInfoActivity activity;

    MoreMenuClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showMoreMenu(view.getContext());
    }
}

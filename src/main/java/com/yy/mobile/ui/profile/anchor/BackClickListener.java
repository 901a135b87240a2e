/*
 * Closes the anchor info screen by finishing its activity when the bound back view is clicked.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AnchorInfoActivity activity;

    BackClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}

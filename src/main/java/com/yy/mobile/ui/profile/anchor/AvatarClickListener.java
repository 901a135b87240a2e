/*
 * Opens the anchor's 640x640 avatar in the photo viewer on tap, but only while the activity's
 * canDisplay flag is set and its user info has loaded.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class AvatarClickListener implements View.OnClickListener {
    final AnchorInfoActivity activity;

    AvatarClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.canDisplay && this.activity.userInfo != null) {
            Navigator.toPhotoDisplay((Context)this.activity, this.activity.userInfo.iconUrl_640_640);
        }
    }
}

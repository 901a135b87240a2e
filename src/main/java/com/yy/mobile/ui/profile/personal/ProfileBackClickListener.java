/*
 * Back-button click handler that closes ProfileActivity by calling finish on the activity it
 * holds.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

final class ProfileBackClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileBackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Click handler that fetches the SubManager sub fragment for ProfileActivity and toggles it on
 * each click.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class ProfileSubClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileSubClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubManager.getInstance().getSubFragment(this.activity).toggle();
    }
}

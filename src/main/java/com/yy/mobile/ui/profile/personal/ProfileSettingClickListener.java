/*
 * Click handler that opens SettingActivity, using the fragment's activity as the starting context.
 * It runs without any login check.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.setting.SettingActivity;

final class ProfileSettingClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileSettingClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}

/*
 * Opens SelectGenderActivity for a result, passing the current gender from the activity's
 * userInfo.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.SelectGenderActivity;
import com.garvato.core.user.UserInfo;

final class ProfileGenderClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileGenderClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // Male is encoded as 0, and every other gender value, including null, as 1.
        intent.putExtra("key_set_current_gender", this.activity.userInfo.gender == UserInfo.Gender.Male ? 0 : 1);
        intent.setClass(this.activity, SelectGenderActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }
}

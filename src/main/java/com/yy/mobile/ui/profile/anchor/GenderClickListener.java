/*
 * Opens the gender picker with the anchor's current gender preselected and waits for the choice
 * under request code 0; it does nothing before user info has loaded.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.SelectGenderActivity;
import com.garvato.core.user.UserInfo;

final class GenderClickListener implements View.OnClickListener {
    final AnchorDetailInfoActivity activity;

    GenderClickListener(AnchorDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.userInfo != null) {
            Intent intent = new Intent();
            // Male maps to 0 and any other gender value maps to 1, the index sent as
            // key_set_current_gender.
            int i = this.activity.userInfo.gender == UserInfo.Gender.Male ? 0 : 1;
            intent.putExtra("key_set_current_gender", i);
            intent.setClass(this.activity, SelectGenderActivity.class);
            this.activity.startActivityForResult(intent, 0);
        }
    }
}

/*
 * Click handler that opens SelectProvinceCityActivity for a result with request code 0. The intent
 * carries no extras, so the picker gets no current region.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.SelectProvinceCityActivity;

final class ProfileRegionClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileRegionClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SelectProvinceCityActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }
}

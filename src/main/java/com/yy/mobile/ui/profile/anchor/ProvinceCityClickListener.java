/*
 * Launches the province and city picker, building the intent from the activity's mContext, and
 * starts it for a result under request code 0 so the choice returns to the detail activity.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.SelectProvinceCityActivity;

final class ProvinceCityClickListener implements View.OnClickListener {
    final AnchorDetailInfoActivity activity;

    ProvinceCityClickListener(AnchorDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity.mContext, SelectProvinceCityActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }
}

/*
 * Forwards back-button clicks in the province and city picker to the activity's goBack and leaves
 * the handling to that method.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

/**
 * province/city select back click listener
 */
final class ProvinceCityBackClickListener implements View.OnClickListener {
    final SelectProvinceCityActivity activity;

    ProvinceCityBackClickListener(SelectProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.goBack();
    }
}

/*
 * On click, toggles the sub fragment that SubManager keeps for the province and city picker
 * activity; the clicked view is not used.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class SubFragmentToggleClickListener implements View.OnClickListener {
    final SelectProvinceCityActivity activity;

    SubFragmentToggleClickListener(SelectProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(activity).toggle();
    }
}

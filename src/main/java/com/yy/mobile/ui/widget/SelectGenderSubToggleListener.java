/*
 * Click handler that toggles the sub-fragment SubManager holds for the given SelectGenderActivity.
 * Its body is the same as InputTextToggleListener's, for a different activity type.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class SelectGenderSubToggleListener implements View.OnClickListener {
    final SelectGenderActivity activity;

    SelectGenderSubToggleListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(this.activity).toggle();
    }
}

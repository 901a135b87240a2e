/*
 * Finishes the gender picker with result code 3 and result_select_gender set to 1 on any click;
 * the clicked view is not read, so every view bound to this listener returns that same value.
 */
package com.yy.mobile.ui.widget;

import android.content.Intent;
import android.view.View;

/**
 * the user info gender select click listener
 */
final class SelectGenderClickListener implements View.OnClickListener {
    final SelectGenderActivity activity;

    SelectGenderClickListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result_select_gender", 1);
        activity.setResult(3, intent);
        activity.finish();
    }
}

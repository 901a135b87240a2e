/*
 * Click handler that finishes SelectGenderActivity without setting a result of its own.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

final class SelectGenderCloseListener implements View.OnClickListener {
    final SelectGenderActivity activity;

    SelectGenderCloseListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}

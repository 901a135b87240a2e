/*
 * Click handler that gets the sub-fragment SubManager holds for the given InputTextActivity and
 * flips it with toggle(). The listener keeps no state of its own.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class InputTextToggleListener implements View.OnClickListener {
    final InputTextActivity activity;

    InputTextToggleListener(InputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubManager.getInstance().getSubFragment(this.activity).toggle();
    }
}

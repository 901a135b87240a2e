/*
 * Click handler that, on each click, looks up the sub-fragment for its SystemMessageActivity
 * through the SubManager singleton and calls toggle on it.
 */
package com.yy.mobile.ui.im;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class SystemMessageToggleListener implements View.OnClickListener {
    final SystemMessageActivity activity;

    SystemMessageToggleListener(SystemMessageActivity systemMessageActivity) {
        activity = systemMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        SubManager.getInstance().getSubFragment(activity).toggle();
    }
}

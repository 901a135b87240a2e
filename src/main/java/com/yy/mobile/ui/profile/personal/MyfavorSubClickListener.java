/*
 * Click handler that fetches the SubManager sub fragment for MyfavorActivity and toggles it on
 * each click.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class MyfavorSubClickListener implements View.OnClickListener {
    final MyfavorActivity activity;

    MyfavorSubClickListener(MyfavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubManager.getInstance().getSubFragment(this.activity).toggle();
    }
}

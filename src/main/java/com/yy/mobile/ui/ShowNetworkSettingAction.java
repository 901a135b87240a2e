/*
 * Dialog item callback whose click opens the login screen through Navigator.toLogin, using the
 * activity's context.
 */
package com.yy.mobile.ui;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class ShowNetworkSettingAction implements ItemClickCallback {
    final BaseActivity activity;

    ShowNetworkSettingAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Navigator.toLogin(activity.getContext());
    }
}

/*
 * Click handler for the portrait. When isDisconnectButHaveLogined returns true and userInfo is
 * loaded, it shows the portrait setting dialog. Without login it opens the login screen.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager2;

final class ProfilePortraitClickListener implements View.OnClickListener {
    final Context context;
    final ProfileFragment fragment;

    ProfilePortraitClickListener(ProfileFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
            // A logged-in user whose userInfo is still null gets no response at all: neither the
            // dialog nor login.
            if (this.fragment.userInfo != null) {
                this.fragment.showPortraitSettingDialog();
                return;
            }
            return;
        }
        Navigator.toLogin(this.context);
    }
}

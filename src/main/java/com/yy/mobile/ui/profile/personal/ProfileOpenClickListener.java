/*
 * Click handler that opens anchor info for the fragment's uid when isDisconnectButHaveLogined
 * returns true, and login otherwise.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager2;

final class ProfileOpenClickListener implements View.OnClickListener {
    final Context context;
    final ProfileFragment fragment;

    ProfileOpenClickListener(ProfileFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
            // The uid is read from the fragment at click time, not captured when the listener is
            // built.
            Navigator.toAnchorInfo(this.context, this.fragment.uid);
        } else {
            Navigator.toLogin(this.context);
        }
    }
}

/*
 * Decides where a personal-center link goes. With uid 0, a logged-in user is sent to the main
 * screen's profile tab, and a user who is not logged in is shown an ActionSheetDialog built with a
 * ThirdPartyAuthHelper. Any other uid opens that user's personal center.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.duowan.mobile.R;
import com.yy.mobile.ui.login.ThirdPartyAuthHelper;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.dialog.ActionSheetDialog;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;

final class PersonalCenterRunnable implements Runnable {
    final PersonalCenterRouteHandler handler;
    final long uid;
    final Activity activity;

    PersonalCenterRunnable(PersonalCenterRouteHandler handler, long uid, Activity activity) {
        this.handler = handler;
        this.uid = uid;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The login state is checked here, when the runnable executes on the UI thread, not when
        // the route was parsed.
        if (uid == 0) {
            if (CoreManager.getCore(IAuthCore.class).isLogined()) {
                Navigator.toMainTab(activity, R.id.profile_radio_btn);

            } else{
                PersonalCenterRouteProvider provider = handler.provider;
                new ActionSheetDialog(activity, new ThirdPartyAuthHelper(activity)).show();
            }

        } else{
            Navigator.toPersonalCenter(activity, uid);
        }
    }
}

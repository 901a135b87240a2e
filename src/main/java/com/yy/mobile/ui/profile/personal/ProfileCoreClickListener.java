/*
 * Click handler for the subscribe entry. A user for whom isDisconnectButHaveLogined returns true
 * gets a My/MyCore statistics event, then the subscribe screen for their own id. Anyone else is
 * sent to login.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.StatisticApi;

final class ProfileCoreClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileCoreClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
            CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "My", "MyCore");
            // The statistics call takes the user id from IAuthCore, while the subscribe screen
            // gets it from CoreManager2.
            Navigator.toSubscribe(fragment.getActivity(), CoreManager2.getInstance().getUserId());
            return;
        }
        Navigator.toLogin(fragment.getActivity());
    }
}

/*
 * Click handler that records a My/MyChannel statistics event and then opens MyfavorActivity.
 * Unlike the other profile entries, it checks no login state, so it behaves the same for every
 * user.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.StatisticApi;

final class ProfileMyChannelClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileMyChannelClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "My", "MyChannel");
        Context activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, MyfavorActivity.class));
    }
}

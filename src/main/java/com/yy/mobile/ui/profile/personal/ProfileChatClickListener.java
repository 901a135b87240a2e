/*
 * Click handler that opens the chat screen. When isDisconnectButHaveLogined returns true, it
 * reports an IMOpen statistics event and then starts MyChatActivity from the fragment's activity.
 * Otherwise it opens login.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.im.MyChatActivity;
import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.StatisticApi;

final class ProfileChatClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileChatClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
            // The event is recorded before navigation and uses the user id from the IAuthCore
            // core, read at click time.
            CoreManager.getCore(StatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "IMOpen");
            Context activity = fragment.getActivity();
            activity.startActivity(new Intent(activity, MyChatActivity.class));
            return;
        }
        Navigator.toLogin(fragment.getActivity());
    }
}

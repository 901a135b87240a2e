/*
 * Click handler for the favourite-song entry. When isDisconnectButHaveLogined returns true, it
 * reports a My/MyShenQu statistics event and starts FavorSongActivity. Otherwise it sends the user
 * to login.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.StatisticApi;

final class ProfileFavorSongClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileFavorSongClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
            CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "My", "MyShenQu");
            // getActivity is read twice here, so the fragment must still be attached at click
            // time. The return keeps the login call from also running.
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), FavorSongActivity.class));
            return;
        }
        Navigator.toLogin(fragment.getActivity());
    }
}

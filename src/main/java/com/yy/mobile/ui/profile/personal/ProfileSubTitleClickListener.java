/*
 * Click handler that fetches the SubManager sub fragment for the fragment's activity and hands it
 * the fragment's mTitleBar. It then calls toggle on the value that setTitleBar returns.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class ProfileSubTitleClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileSubTitleClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SubManager.getInstance().getSubFragment(fragment.getActivity()).setTitleBar(fragment.mTitleBar).toggle();
    }
}

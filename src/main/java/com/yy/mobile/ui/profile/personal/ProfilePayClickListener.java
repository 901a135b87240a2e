/*
 * Click handler that, when isDisconnectButHaveLogined returns true, opens the pay store activity.
 * It passes the fragment's activity and that activity's runtime class. Otherwise it opens login.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.pay.YYPayUtils;
import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager2;

final class ProfilePayClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfilePayClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
            // getActivity is read twice, so the fragment must be attached when clicked.
            YYPayUtils.startYYPayStoreActivity(fragment.getActivity(), fragment.getActivity().getClass());
        } else {
            Navigator.toLogin(fragment.getActivity());
        }
    }
}

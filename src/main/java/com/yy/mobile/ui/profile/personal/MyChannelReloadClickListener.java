/*
 * Reload click handler for the channel fragment. When isDisconnectButHaveLogined returns true, it
 * calls reqQueryMyChannelLoading(true). Otherwise it opens login with the clicked view's context.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager2;

final class MyChannelReloadClickListener implements View.OnClickListener {
    final MyChannelFragment fragment;

    MyChannelReloadClickListener(MyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
            fragment.reqQueryMyChannelLoading(true);
        } else {
            Navigator.toLogin(view.getContext());
        }
    }
}

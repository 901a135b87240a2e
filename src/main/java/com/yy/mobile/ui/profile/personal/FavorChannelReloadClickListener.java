/*
 * Click handler for the favourite-channel reload control. When isDisconnectButHaveLogined returns
 * true, it re-requests favourites through reqQueryChannelFavorLoading(true). Otherwise it sends
 * the user to login using the clicked view's context.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager2;

final class FavorChannelReloadClickListener implements View.OnClickListener {
    final FavorChannelFragment fragment;

    FavorChannelReloadClickListener(FavorChannelFragment favorChannelFragment) {
        this.fragment = favorChannelFragment;
    }

    @Override
    public final void onClick(View view) {
        if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
            this.fragment.reqQueryChannelFavorLoading(true);
        } else {
            Navigator.toLogin(view.getContext());
        }
    }
}

/*
 * Click handler that asks the SubManager singleton for the sub fragment tied to FavorSongActivity
 * and toggles it on each click.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class FavorSongSubClickListener implements View.OnClickListener {
    final FavorSongActivity activity;

    FavorSongSubClickListener(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubManager.getInstance().getSubFragment(this.activity).toggle();
    }
}

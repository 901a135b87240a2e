/*
 * Back-button click handler that closes FavorSongActivity by calling finish on the activity given
 * at construction.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

final class FavorSongBackClickListener implements View.OnClickListener {
    final FavorSongActivity activity;

    FavorSongBackClickListener(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Runnable that calls hideStatus on the FavorSongActivity it was built with, meant to be posted to
 * a handler.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongActivityHideStatusTask implements Runnable {
    final FavorSongActivity activity;

    FavorSongActivityHideStatusTask(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideStatus();
    }
}

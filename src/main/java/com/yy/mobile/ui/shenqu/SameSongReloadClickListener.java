/*
 * The reload button switches the same-song screen to its loading state and requests the list for
 * the current song name again, leaving shouldClear as it was.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class SameSongReloadClickListener implements View.OnClickListener {
    final ShenquSameSongFragment fragment;

    SameSongReloadClickListener(ShenquSameSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoading();
        fragment.reqQueryShenquSameSongPlay(fragment.songName);
    }
}

/*
 * Click handler that finishes the album picker activity it was built with, closing that screen.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class AlbumPickCloseListener implements View.OnClickListener {
    final SharpAlbumPickActivity activity;

    AlbumPickCloseListener(SharpAlbumPickActivity sharpAlbumPickActivity) {
        this.activity = sharpAlbumPickActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

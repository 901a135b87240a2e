/*
 * Click handler that finishes the SharpGirlsPhotoActivity it was built with, closing that screen.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class PhotoCloseClickListener implements View.OnClickListener {
    final SharpGirlsPhotoActivity activity;

    PhotoCloseClickListener(SharpGirlsPhotoActivity sharpGirlsPhotoActivity) {
        this.activity = sharpGirlsPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

package com.yy.mobile.ui.profile.photo;

import android.view.View;
import android.widget.Toast;

/**
 * Click handler that only shows a short toast naming the button.
 */
final class PhotoPagerActivityDownloadListener implements View.OnClickListener {
    final PhotoPagerActivity activity;

    PhotoPagerActivityDownloadListener(PhotoPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(activity, "DowanloadButton clicked!", Toast.LENGTH_SHORT).show();
    }
}

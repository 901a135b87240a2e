/*
 * Click handler that asks the activity to remove its video view, the same call the web client
 * makes when a custom view is hidden.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class VideoRemoveClickListener implements View.OnClickListener {
    final SharpGirlsActivity activity;

    VideoRemoveClickListener(SharpGirlsActivity sharpGirlsActivity) {
        this.activity = sharpGirlsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.removeVideoView();
    }
}

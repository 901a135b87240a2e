/*
 * Opens the anchor's video address as a web page, running it through Uri.encode before passing it
 * to Navigator.toWebPage.
 */
package com.yy.mobile.ui.profile.anchor;

import android.net.Uri;
import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class PlayVideoClickListener implements View.OnClickListener {
    final AnchorDetailInfoActivity activity;

    PlayVideoClickListener(AnchorDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Navigator.toWebPage(this.activity, Uri.encode(this.activity.anchorInfo.videoUrl));
    }
}

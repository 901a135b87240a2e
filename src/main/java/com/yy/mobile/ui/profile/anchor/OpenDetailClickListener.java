/*
 * Opens the anchor detail screen from the info screen, handing over the current anchor info as the
 * anchorInfo extra.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvato.core.profile.EntUserInfo;

final class OpenDetailClickListener implements View.OnClickListener {
    final AnchorInfoActivity activity;

    OpenDetailClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        EntUserInfo info = this.activity.anchorInfo;
        Intent intent = new Intent(context, AnchorDetailInfoActivity.class);
        // The value is read from the activity at click time, so it is null if no anchor info has
        // been set yet.
        intent.putExtra("anchorInfo", info);
        context.startActivity(intent);
    }
}

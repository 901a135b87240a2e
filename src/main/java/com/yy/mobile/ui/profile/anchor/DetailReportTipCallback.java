/*
 * Item callback on the detail screen that shows a short toast, using the stored context both to
 * build the text through getReportTipString and to display it.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class DetailReportTipCallback implements ItemClickCallback {
    final AnchorDetailInfoActivity activity;
    final Context context;

    DetailReportTipCallback(AnchorDetailInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onItemClick() {
        Toast.makeText(this.context, this.activity.getReportTipString(this.context), Toast.LENGTH_SHORT).show();
    }
}

/*
 * When its menu item is chosen, shows a short toast with the anchor info activity's report tip
 * text, resolved and displayed through the context captured at construction.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class InfoReportTipToastCallback implements ItemClickCallback {
    final AnchorInfoActivity activity;
    final Context context;

    InfoReportTipToastCallback(AnchorInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onItemClick() {
        Toast.makeText(this.context, this.activity.getReportTipString(this.context), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Dialog item callback for the detail activity: when its item is picked, it asks the activity for
 * the report tip text in the stored context and shows it as a short toast.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class DetailReportToastCallback implements ItemClickCallback {
    final AnchorDetailInfoActivity activity;
    final Context context;

    DetailReportToastCallback(AnchorDetailInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onItemClick() {
        Toast.makeText(this.context, this.activity.getReportTipString(this.context), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Menu item callback that opens the activity's report dialog using the context captured when the
 * callback was built.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class ReportDialogCallback implements ItemClickCallback {
    final AnchorInfoActivity activity;
    final Context context;

    ReportDialogCallback(AnchorInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onItemClick() {
        this.activity.showReportDialog(this.context);
    }
}

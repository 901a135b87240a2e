/*
 * Button handler that starts QZone authorization through ShareSDKModel, with a QZoneActionListener
 * logging the outcome.
 */
package com.yy.android;

import android.view.View;

final class QZoneShareClickListener implements View.OnClickListener {
    final TestWeiboActivity activity;

    QZoneShareClickListener(final TestWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ShareSDKModel.getInstance().authorize(ShareSDKModel.SharePlatform.QZone, new QZoneActionListener(this));
    }
}

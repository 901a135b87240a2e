/*
 * Closes the photo screen when the title bar's back button is tapped.
 */
package com.yy.mobile.ui.common;

import android.view.View;

final class PhotoBackListener implements View.OnClickListener {

    final PhotoDisplayActivity activity;

    PhotoBackListener(PhotoDisplayActivity activity2) {
        super();
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}

/*
 * Back button handler that finishes the photo pick activity without setting a result.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class PickBackClickListener implements View.OnClickListener {
    final SharpPhotoPickActivity activity;

    PickBackClickListener(final SharpPhotoPickActivity activity){
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.finish();
    }
}

package com.yy.mobile.ui.common;

import com.yy.mobile.ui.widget.photoView.PhotoScaleListener;

/** Closes the activity when the photo is back at its original scale. */
final class ScaleCloseListener implements PhotoScaleListener {

    final PhotoDisplayActivity activity;

    ScaleCloseListener(PhotoDisplayActivity activity2) {
        super();
        activity = activity2;
    }

    @Override
    public final void onScaleReset() {
        // Exact compare: finishes only when the scale is exactly 1, not at other reset values.
        if (activity.mPhoto.getScale() == 1f) {
            activity.finish();
        }
    }

}

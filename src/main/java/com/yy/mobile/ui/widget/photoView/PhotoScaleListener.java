package com.yy.mobile.ui.widget.photoView;

/**
 * Told when a zoom-out gesture ends below the photo's original size and the photo springs back to
 * it.
 */
public interface PhotoScaleListener {
    /**
     * Called after the photo is already back at scale 1.
     */
    void onScaleReset();
}

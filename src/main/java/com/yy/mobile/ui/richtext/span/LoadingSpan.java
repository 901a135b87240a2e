/*
 * A faded-label span for images still downloading.
 */
package com.yy.mobile.ui.richtext.span;

import android.graphics.drawable.Drawable;

final class LoadingSpan extends FadedLabelSpan {
    final ImageTagRenderer outer3;

    public LoadingSpan(ImageTagRenderer outer, Drawable d, String label) {
        super(outer, d, label);
        this.outer3 = outer;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}

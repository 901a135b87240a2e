/*
 * Draws an image in place of a tag's text range, with its bottom on the line bottom, and is the
 * base of the faded and loading variants, which only change alpha and add overlay text.
 */
package com.yy.mobile.ui.richtext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class ImageDrawableSpan extends DynamicDrawableSpan {
    protected Drawable drawable;

    final ImageTagRenderer outer;

    public ImageDrawableSpan(ImageTagRenderer outer, Drawable d) {
        // Every instance, subclasses included, gets bottom alignment through this call.
        super(DynamicDrawableSpan.ALIGN_BOTTOM);
        this.outer = outer;
        drawable = d;
    }

    @Override
    public Drawable getDrawable() {
        // Restores full opacity on each fetch, since a drawable from loadDrawable may also be used
        // by a FadedLabelSpan that sets alpha 40.
        drawable.setAlpha(255);
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        Drawable b = getDrawable();
        int textBottom = bottom;
        Rect rect = b.getBounds();
        // Line bottom 400 and bounds bottom 120 give a shift of 280, putting the image's bottom
        // edge on the line bottom.
        int transY = textBottom - rect.bottom;

        // Only baseline alignment lifts the image by the font descent, and only when the text
        // holds at least one letter or digit.
        if(mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE){
            boolean letterOrDigit = false;
            int size = text.length();
            for ( int i = 0; i < size; i ++) {
                boolean isAlphaOrNumber = Character.isLetterOrDigit(text.charAt(i));
                if(isAlphaOrNumber) {
                    letterOrDigit= true;
                    break;
                }
            }
            if(letterOrDigit) {
                transY -= paint.getFontMetricsInt().descent;
            }
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}

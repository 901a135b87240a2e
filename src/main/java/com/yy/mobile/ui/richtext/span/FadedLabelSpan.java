/*
 * Draws an image at low alpha and centres a white text label, such as a percentage, over it;
 * ImageTagRenderer uses it for images whose tag carries a state value.
 */
package com.yy.mobile.ui.richtext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.yy.mobile.util.log.Logger2;

class FadedLabelSpan extends ImageDrawableSpan {
    final String label;

    final ImageTagRenderer outer2;

    public FadedLabelSpan(ImageTagRenderer outer, Drawable d, String label){
        super(outer, d);
        this.outer2 = outer;
        this.label = label;
    }

    @Override
    public Drawable getDrawable() {
        // Alpha 40 of 255; the parent's draw fetches the image through getDrawable, so this
        // override is what dims it.
        drawable.setAlpha(40);
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float height = (float)Math.ceil((fm.descent - fm.ascent));
        float width = paint.measureText(label);
        Rect rect = getDrawable().getBounds();
        Logger2.info("spandev", "rect = " + rect);
        // Centres the label on the drawable's bounds: for bounds 0..360 and a label 40 wide, x
        // moves by 180 - 20 = 160.
        x = x + (rect.left + rect.right) / 2 - width / 2;
        float labelY = top + (rect.top + rect.bottom) / 2 - height/2;
        canvas.translate(x, labelY);
        // -1 is opaque white as an ARGB int; the color is set on the passed paint itself.
        paint.setColor(-1);
        canvas.drawText(label, 0, 0, paint);
        canvas.restore();
    }
}

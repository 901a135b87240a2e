/*
 * getSize widens the drawable so the text fits inside it. draw paints the drawable, then the text
 * underlined in a fixed color, starting a third of the drawable's width from the left.
 */
package com.yy.mobile.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

/**
 * Image text span who has a background image with text.
 * 
 */
public class ImageTextSpan extends ImageSpan {

    final BaseNinePatchSpan owner;

    String text;

    public ImageTextSpan(BaseNinePatchSpan owner, Drawable b, String text) {
        super(b);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            // The negative ascent reserves the drawable's full height above the baseline, so the
            // line grows to hold the image.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        int w = rect.width();
        int h = rect.height();
        
        // Example: a drawable 60 wide and text measuring 100 gives max(60, 100 + 20 + 30) = 150.
        // Because w starts from the current bounds, a later call never makes the width smaller.
        w = Math.max(w, (int) (paint.measureText(this.text) + (w / 3) + 30));

        // The widened bounds are stored on the drawable so that draw, which reads getBounds, uses
        // the same width.
        d.setBounds(0, 0, w, h);
        return w;
    }
    
    @Override
    public void updateMeasureState(TextPaint ds) {
        super.updateMeasureState(ds);
    }
    
    
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Line height from the paint's metrics. Example: ascent -20 and descent 5 give h = 25.
        float h = (float)Math.ceil(fm.descent - fm.ascent);
        float textW = paint.measureText(this.text);
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        int w = rect.width();
        int h2 = rect.height();
        // text starts a third into the image and one line below the top
        float textX = x + (w / 3);
        // With those metrics and top 0, the text baseline lands at 30.
        float textY = fm.descent + (h + top);
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
       
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(textX, textY);
        paint.setColor(0xFF5194D6);
        paint.setUnderlineText(true);    
        canvas.drawText(this.text, 0, 0, paint);
        
        canvas.restore();
    }

}

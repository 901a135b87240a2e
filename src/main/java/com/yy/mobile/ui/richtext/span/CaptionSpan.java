/*
 * Draws a fixed-size drawable in place of a text range and then writes a caption over it with the
 * line's own paint; VoiceHintRenderer puts it over a whole message.
 */
package com.yy.mobile.ui.richtext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.yy.mobile.util.log.Logger2;

final class CaptionSpan extends DynamicDrawableSpan {
    private Drawable drawable;
    private String text;
    final VoiceHintRenderer owner;

    public CaptionSpan(VoiceHintRenderer voiceHintRenderer, Drawable d, String text) {
        super();
        owner = voiceHintRenderer;
        drawable = d;
        this.text = text;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charsequence, int start, int end, float left, int top, int bottom, int lineBottom, Paint paint) {
        // The parent draws the drawable first, so the caption drawn after it lands on top.
        super.draw(canvas, charsequence, start, end, left, top, bottom, lineBottom, paint);
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float height = (float) Math.ceil(fm.descent - fm.ascent);
        float x = left + 10;
        // The parameter called bottom receives the line's baseline y, so with a baseline of 100
        // the caption's baseline is 100 / 2 + 20 = 70, using integer division.
        float y = bottom / 2 + 20;
        Logger2.info("spandev", "top = " + top + ";y = " + bottom + ";bottom = " + lineBottom + ";height = " + height);
        canvas.translate(x, y);
        canvas.drawText(text, 0, 0, paint);
        canvas.restore();
    }
}

/*
 * Pairs an emoticon's text with its bitmap and exposes the bitmap through EmoticonImage. Callers
 * set both public fields.
 */
package com.yy.mobile.span;

import android.graphics.Bitmap;

import com.yy.mobile.ui.widget.emoticons.EmoticonImage;

public final class EmoticonItem
        implements EmoticonImage
{
    public String text;
    public Bitmap bitmap;

    @Override
    public final Bitmap getBitmap()
    {
        return this.bitmap;
    }
}

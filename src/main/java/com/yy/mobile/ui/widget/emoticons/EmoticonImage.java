package com.yy.mobile.ui.widget.emoticons;

import android.graphics.Bitmap;

/**
 * An emoticon that can be drawn: the bitmap shown for it.
 */
public interface EmoticonImage {

    /**
     * The result goes straight to the cell's ImageView; a null leaves the cell blank.
     */
    Bitmap getBitmap();
}

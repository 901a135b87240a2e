package com.yy.mobile.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

/**
 * Provide an abstract base class of other special span, like image text span link text span. These special span
 * has specific UI use 9-png pattern. 
 */
public abstract class BaseNinePatchSpan extends SpanApplier {

    protected Drawable drawable;
    
    /**
     * res id of image text's background
     */
    private final int resId = 2130837858;
    
    /**
     * load Drawable
     */
    protected final Drawable loadDrawable(Context context){
        // The resource must be a compiled nine-patch PNG. The chunk from getNinePatchChunk tells
        // NinePatchDrawable how to stretch it.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), this.resId);
        byte[] sa9Chunk = bitmap.getNinePatchChunk();
        this.drawable = new NinePatchDrawable(context.getResources(),bitmap,sa9Chunk,null, null);
        
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // Bounds start at the intrinsic size, with negative sizes clamped to 0.
        // ImageTextSpan.getSize widens them later to fit its text.
        this.drawable.setBounds(0, 0, intrinsicWidth > 0 ? intrinsicWidth : 0, intrinsicHeight > 0 ? intrinsicHeight : 0);
        return this.drawable;
    }
    
}

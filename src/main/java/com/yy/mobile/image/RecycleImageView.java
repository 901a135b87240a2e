package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Tells a {@link RecyclingBitmapDrawable} when it is shown and replaced, so that a bitmap evicted
 * from the cache is recycled once no view shows it.
 */
public class RecycleImageView extends ImageView {

    /**
     * The loader's request aimed at this view; a newer load cancels it.
     */
    ImageRequest request;

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Read before super replaces it.
        Drawable previous = getDrawable();
        // The new drawable is marked displayed before the old one is released, so setting the same
        // drawable again does not free its bitmap.
        super.setImageDrawable(drawable);
        notifyDrawable(drawable, true);
        notifyDrawable(previous, false);
    }

    // These two replace the drawable without going through setImageDrawable with the old one.
    @Override
    public void setImageResource(int resId) {
        Drawable previous = getDrawable();
        super.setImageResource(resId);
        // Only the old drawable is told; one from a resource id is never a
        // RecyclingBitmapDrawable.
        notifyDrawable(previous, false);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        Drawable previous = getDrawable();
        super.setImageBitmap(bm);
        // ImageView wraps the bitmap in a plain drawable, so only the old one needs telling.
        notifyDrawable(previous, false);
    }

    private static void notifyDrawable(Drawable drawable, boolean isDisplayed) {
        // Other drawables are left alone.
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setDisplayed(isDisplayed);
        }
    }
}

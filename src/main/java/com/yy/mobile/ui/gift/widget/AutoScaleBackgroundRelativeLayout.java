/*
 * Relative layout that, whenever layout changes its bounds, swaps a bitmap background whose pixel
 * size differs from the view for a copy scaled to the view's width and height. The scaled copy
 * comes from the process-wide ScaledBitmapCache, so every instance shares one scaled bitmap.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoScaleBackgroundRelativeLayout extends RelativeLayout {
    public AutoScaleBackgroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the bounds changed, so ordinary relayouts at the same size never rescale.
        if (changed) {
            Drawable background = getBackground();
            if (background instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
                int width = r - l;
                int height = b - t;
                // Example: a 720x200 bitmap in a 1080x300 view gets replaced, while an exact match
                // is kept as is and no copy is made.
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    Bitmap scaledBitmap = ScaledBitmapCache.getInstance().getScaledBitmap(bitmap, width, height);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), scaledBitmap);
                    // setBackground exists from API 16 on; older releases only have
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        setBackground(bitmapDrawable);
                    } else {
                        setBackgroundDrawable(bitmapDrawable);
                    }
                }
            }
        }
    }
}

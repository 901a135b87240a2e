/*
 * Image view that draws a sweep over its base bitmap. After startAnimation, each draw moves
 * maskOffset from zero to the view width over the set duration, revealing leftMask up to the
 * offset and drawing rightMask centered on the offset. Each step schedules the next redraw through
 * postInvalidateDelayed. Reaching full width notifies the listener and drops both masks, and
 * resetMask returns the view to the idle state with no mask.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaskImageView extends ImageView {
    long duration;
    Bitmap leftMask;
    /**
     * 0 means idle: onDraw draws only the base image.
     */
    float maskOffset = 0.0f;
    Paint paint = new Paint();
    Bitmap rightMask;
    private MaskAnimationListener listener;
    long startTime;

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.maskOffset != 0.0f) {
            if (this.leftMask != null) {
                float offset = this.maskOffset;
                // Draws into an offscreen layer clipped from the left padding to the current
                // offset, so only that part of leftMask shows.
                int saveCount = canvas.saveLayer((float) getPaddingLeft(), (float) getPaddingTop(), ((float) getPaddingLeft()) + offset, ((float) getPaddingTop()) + ((float) this.leftMask.getHeight()), null, 31);
                canvas.drawBitmap(this.leftMask, (float) getPaddingLeft(), (float) getPaddingTop(), this.paint);
                canvas.restoreToCount(saveCount);
            }
            // rightMask is drawn only when the offset lies between 30% of its width and 10% of its
            // width short of the right edge; it is centered on the offset and bottom-aligned.
            // Example: a 100 px mask in a 600 px view shows for offsets 30 to 590, at x = offset -
            // 50.
            if (this.rightMask != null && this.maskOffset < (((float) getWidth()) - (((float) this.rightMask.getWidth()) * 0.1f)) && this.maskOffset > (((float) this.rightMask.getWidth()) * 0.3f)) {
                canvas.drawBitmap(this.rightMask, this.maskOffset - (((float) this.rightMask.getWidth()) * 0.5f), (float) (getHeight() - this.rightMask.getHeight()), null);
            }
            float percent = 0.0f;
            // startTime 0 means no animation is running, so the offset stays where it is.
            if (this.maskOffset < ((float) getWidth()) && this.startTime != 0) {
                if (this.duration == 0) {
                    percent = 1.0f;
                } else {
                    // Example: 1500 ms after start with a 3000 ms duration gives 0.5, which sets
                    // the offset to half the width.
                    percent = (1.0f * ((float) (SystemClock.elapsedRealtime() - this.startTime))) / ((float) this.duration);
                }
                if (percent <= 0.0f) {
                    percent = 0.0f;
                } else if (percent >= 1.0f) {
                    percent = 1.0f;
                } else {
                    // sin(pi/2) is 1, so the fraction passes through unchanged and the sweep moves
                    // linearly.
                    percent = (float) (Math.sin(1.5707963267948966) * percent);
                }
                setMaskOffset(((float) getWidth()) * percent);
                // Runs when the fraction hits 1. Clearing the masks makes later draws skip both
                // mask steps, and because maskOffset stays at the width, the offset check above
                // stops any further stepping.
                if (this.maskOffset >= ((float) getWidth())) {
                    if (this.listener != null) {
                        this.listener.onAnimationEnd();
                    }
                    this.leftMask = null;
                    this.rightMask = null;
                }
            }
        }
    }

    /**
     * Starts a 3000 ms sweep; the tiny nonzero offset moves out of the idle state so onDraw begins
     * stepping.
     */
    public final void startAnimation() {
        this.startTime = SystemClock.elapsedRealtime();
        this.duration = 3000;
        setMaskOffset(0.01f);
    }

    /**
     * Asks for a redraw about 10 ms later; each onDraw then sets a new offset, which keeps the
     * animation going.
     */
    private void setMaskOffset(float maskOffset) {
        this.maskOffset = maskOffset;
        postInvalidateDelayed(10);
    }

    public final void setMaskBitmaps(Bitmap normalMask, Bitmap leftMask, Bitmap rightMask) {
        setImageBitmap(normalMask);
        this.leftMask = leftMask;
        this.rightMask = rightMask;
    }

    /**
     * Stops any sweep in progress. Masks set earlier stay until they are replaced or the sweep
     * completes.
     */
    public final void resetMask() {
        this.maskOffset = 0.0f;
        this.startTime = 0;
        invalidate();
    }

    public final void setAnimationListener(MaskAnimationListener l) {
        this.listener = l;
    }
}

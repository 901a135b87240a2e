/*
 * Keeps three matrices: baseMatrix fits the drawable centred in the padded view, suppMatrix holds
 * the user's zoom and pan, and drawMatrix is their product, which is what the view draws with.
 * Pinch, double tap and drag all edit suppMatrix, and every edit ends in applyMatrix, which also
 * moves the photo back into place against the view's edges. A new drawable or a change of frame
 * rebuilds baseMatrix and drops the zoom. getScale reads the zoom from suppMatrix alone.
 */
package com.yy.mobile.ui.widget.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yy.mobile.image.RecycleImageView;

/**
 * An image view that fits the photo in the view and lets the user zoom it with two fingers or a
 * double tap and move it while zoomed. Scale 1 is the fitted size. A pinch may go below it; when
 * the gesture ends there, the photo springs back to scale 1 and the scale listener is told.
 */
public class PhotoView extends RecycleImageView {
    /**
     * Double tap cycles through these three scales: below 2 it goes to 2, below 3 it goes to 3,
     * and otherwise back to 1.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;
    /** How far below the fitted size a pinch may go before the photo springs back. */
    private static final float PINCH_MIN_SCALE = 0.5f;

    /**
     * This is the fit-to-view transform. It changes only in updateBaseMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * This is the user's zoom and pan, relative to the fitted photo; the identity matrix means
     * scale 1 with no pan.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array for getScale, reused so that no array is made per call.
     */
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private PhotoScaleListener scaleListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // A pinch only goes further while there is room in its direction. At scale 3 a
                // spreading pinch is ignored, and at 0.5 a closing one is.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > PINCH_MIN_SCALE || factor > 1f)) {
                    // The factor is clamped so the result stays between 0.5 and 3. For example, at
                    // scale 2.5 a factor of 1.5 becomes min(3 / 2.5, 1.5) = 1.2, which ends at
                    // exactly 3.
                    factor = Math.max(PINCH_MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only when zoomed in, and not during a pinch, so the drag part of a
                // two-finger gesture does not also move the photo.
                if (!scaleDetector.isInProgress() && getScale() > MIN_SCALE) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
                // Going back to 1 resets suppMatrix instead of scaling down, which also drops the
                // pan. Going to 2 or 3 scales around the tapped point by the ratio needed, for
                // example 2 / 1.4 from scale 1.4.
                if (target == MIN_SCALE) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    public void setScaleListener(PhotoScaleListener listener) {
        scaleListener = listener;
    }

    /** The zoom against the fitted size: 1 when not zoomed. */
    public float getScale() {
        // suppMatrix only ever gets uniform scaling and translation, so the length of its first
        // column is the zoom factor.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image refits the view and loses any zoom.
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A new size or position of the frame refits the photo, which also drops the zoom. Before
        // the first layout the width and height are 0, and the fit is skipped.
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Without a drawable, gestures are not handled here, so the view acts like a plain
            // image view.
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            // Once two fingers are down or a pinch is running, the parent is asked not to take the
            // touch stream, for example by scrolling, while the photo is zoomed.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A gesture that ends below the fitted size springs back to scale 1 with no pan, and the
        // listener is told.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < MIN_SCALE) {
            suppMatrix.reset();
            applyMatrix();
            if (scaleListener != null) {
                scaleListener.onScaleReset();
            }
        }
        // All touches are consumed while a drawable is set, so the detectors see the whole
        // gesture.
        return true;
    }

    /** Fits the drawable in the view, centred, and drops any zoom. */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // baseMatrix is final, but setImageDrawable can run while the superclass constructor is
        // still working, before this class's field initializers have run. The null check covers
        // that call.
        if (d == null || baseMatrix == null) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        baseMatrix.reset();
        // With no size yet, or a drawable with no intrinsic size, baseMatrix stays as the
        // identity.
        if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        applyMatrix();
    }

    /** Keeps a zoomed photo over the view's edges (or centred when smaller), then shows it. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            // The photo's bounds are mapped through the current base and user transforms, so each
            // edge can be checked against the padded view.
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            suppMatrix.postTranslate(edgeDelta(rect.left, rect.right, viewWidth),
                    edgeDelta(rect.top, rect.bottom, viewHeight));
        }
        // drawMatrix is composed a second time because suppMatrix was just moved. Without this
        // step the view would draw the photo before that correction.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float edgeDelta(float start, float end, float viewSize) {
        float size = end - start;
        // A photo no bigger than the view on this axis is centred. For example, with a view of
        // 1000 and a photo spanning 200 to 800, the result is 200 - 200 = 0, so nothing moves.
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        // A photo larger than the view may not leave a gap at either edge. For example, with a
        // view of 1000, a photo spanning 100 to 1600 moves by -100, while one spanning -100 to
        // 1400 stays put.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}

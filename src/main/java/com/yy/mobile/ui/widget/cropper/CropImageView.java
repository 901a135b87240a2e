/*
 * Keeps the given photo, a copy turned by rotation, the photo's fitted rectangle on screen and a
 * square crop rectangle inside it, all in view coordinates. rebuild turns the photo and clears the
 * fit; layoutImage computes the fit and centres a new square whenever the fit changes; touches
 * move or resize the square within the photo; getCroppedImage maps it back to bitmap pixels by the
 * fit's scale. No window exists until the view has a size, which is why onSizeChanged also calls
 * layoutImage.
 */
package com.yy.mobile.ui.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo fitted in the view with a square crop window over it. While the view is enabled the
 * window can be dragged and resized from its corners and getCroppedImage returns the part under
 * it; while disabled no window is shown and getCroppedImage returns the whole photo. The photo can
 * be turned in steps with rotate.
 */
public class CropImageView extends View {
    /**
     * Side of a new crop window as a share of the photo's shorter fitted side.
     */
    private static final float DEFAULT_CROP_PART = 0.8f;

    /**
     * source is the photo as given; bitmap is what is shown and cropped, the same object when
     * rotation is 0 and a turned copy otherwise.
     */
    private Bitmap source;
    private Bitmap bitmap;
    private int rotation;

    /**
     * imageRect is where the photo is drawn, empty until both a photo and a size exist; cropRect
     * means something only while cropRectSet is true.
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private boolean cropRectSet;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Slop around each corner for a resize grab, and the smallest side a resize keeps, both dp
     * converted to pixels once here.
     */
    private final float touchRadius;
    private final float minCropSize;

    /** What a drag does: nothing, move the window, or resize it from the corner below. */
    private int dragMode;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_RESIZE = 2;
    /**
     * The corner opposite the dragged one; it stays put during a resize.
     */
    private float anchorX;
    private float anchorY;
    /**
     * Previous touch point, so a move applies only the change since the last event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        minCropSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        shadePaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
    }

    /** Starts empty: no photo, no turn. */
    public void init() {
        source = null;
        bitmap = null;
        rotation = 0;
        cropRectSet = false;
        imageRect.setEmpty();
        invalidate();
    }

    public void setCropBitmap(Bitmap photo) {
        source = photo;
        rotation = 0;
        rebuild();
    }

    /** Turns the photo clockwise by the given degrees; the crop window starts again. */
    public void rotate(int degrees) {
        // Keeps the angle in 0..359 for negative turns too: from 0, rotate(-90) gives ((-90 % 360)
        // + 360) % 360 = 270.
        rotation = ((rotation + degrees) % 360 + 360) % 360;
        rebuild();
    }

    /** Fits the photo to the view's present size; the crop window is kept while the fit is unchanged. */
    public void adjustLayout() {
        layoutImage();
        invalidate();
    }

    /** The part of the (turned) photo under the crop window, the whole photo when cropping is off. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // The whole turned bitmap when cropping is off or no window has been placed yet.
        if (!isEnabled() || imageRect.isEmpty() || !cropRectSet) {
            return bitmap;
        }
        // The fit scales both axes by one factor, so one ratio serves both. Example: a 1000 px
        // wide bitmap fitted 500 px wide gives 2, so a window 100 px right of the photo's left
        // edge starts at bitmap x = 200.
        float scale = bitmap.getWidth() / imageRect.width();
        // Clamping keeps the origin inside the bitmap and the size at least 1 px and within the
        // remaining width and height, as Bitmap.createBitmap requires.
        int x = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int w = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the photo; layoutImage keeps the window if the fit comes out the same.
        layoutImage();
    }

    private void rebuild() {
        if (source == null) {
            bitmap = null;
        } else if (rotation == 0) {
            bitmap = source;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The filter flag smooths the turn; a 90 or 270 degree turn swaps width and height.
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        // Clearing the flag and the rectangle makes layoutImage place a fresh window for the
        // turned photo.
        cropRectSet = false;
        imageRect.setEmpty();
        layoutImage();
        invalidate();
    }

    private void layoutImage() {
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is fitted until there is a bitmap and a positive inner size; imageRect stays as
        // it was.
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The whole photo fits, centred. Example: inner area 800x600, bitmap 1000x500: scale =
        // min(0.8, 1.2) = 0.8, fitted 800x400, placed 100 px below the top padding.
        float scale = Math.min(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - w) / 2;
        float top = getPaddingTop() + (viewHeight - h) / 2;
        // An unchanged fit keeps the window the user placed; the height follows from the width
        // because the bitmap's shape is fixed.
        if (cropRectSet && imageRect.left == left && imageRect.top == top && imageRect.width() == w) {
            return;
        }
        imageRect.set(left, top, left + w, top + h);
        // Continuing the example: side = min(800, 400) × 0.8 = 320, a square centred on the photo.
        float side = Math.min(w, h) * DEFAULT_CROP_PART;
        cropRect.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        cropRectSet = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        if (!isEnabled() || !cropRectSet) {
            return;
        }
        // Four bands shade the photo around the window without covering it: full width above and
        // below, then the strips left and right of it.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null || !cropRectSet) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = startDrag(x, y);
                lastX = x;
                lastY = y;
                if (dragMode != DRAG_NONE) {
                    // Stops parents such as a scrolling container from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch off the window is not consumed, so the rest of that gesture is not sent
                // here.
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    moveCrop(x - lastX, y - lastY);
                } else if (dragMode == DRAG_RESIZE) {
                    resizeCrop(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    /** A touch near a corner resizes from it (the opposite corner stays); inside the window moves it. */
    private int startDrag(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius) {
                // The corners are listed so that index 3 - i is the diagonal opposite: top-left 0
                // with bottom-right 3, top-right 1 with bottom-left 2.
                anchorX = corners[3 - i][0];
                anchorY = corners[3 - i][1];
                return DRAG_RESIZE;
            }
        }
        // Corners are tested first, so a touch near a corner inside the window resizes instead of
        // moving.
        return cropRect.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
    }

    private void moveCrop(float dx, float dy) {
        // The delta is clamped so the window stays on the photo; 10 px from the right edge, a 30
        // px drag right moves it 10 px.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private void resizeCrop(float x, float y) {
        // The finger's side of the anchor picks the direction the square grows; crossing the
        // anchor flips the window to the other side.
        float signX = x >= anchorX ? 1 : -1;
        float signY = y >= anchorY ? 1 : -1;
        // The room between the anchor and the photo's edge in that direction bounds the side.
        float maxX = signX > 0 ? imageRect.right - anchorX : anchorX - imageRect.left;
        float maxY = signY > 0 ? imageRect.bottom - anchorY : anchorY - imageRect.top;
        // The larger of the two distances keeps the window square and following the finger's
        // farther axis.
        float side = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY));
        // The side is capped by the room and kept at least minCropSize unless the room is smaller.
        // Example: minCropSize 96, room 300: a finger 40 px away gives 96, one 500 px away gives
        // 300.
        side = Math.max(Math.min(minCropSize, Math.min(maxX, maxY)), Math.min(side, Math.min(maxX, maxY)));
        float otherX = anchorX + signX * side;
        float otherY = anchorY + signY * side;
        cropRect.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY), Math.max(anchorX, otherX),
                Math.max(anchorY, otherY));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}

/*
 * Draws animated bitmap sprites on a translucent SurfaceView from a DrawThread it starts.
 * startSprite queues a sprite and starts a thread when none is running. For each canvas it is
 * given, drawFrame clears the old area, takes all pending sprites, builds each one's frame from
 * its keyframes, draws it, lets subclasses react through onSpriteDrawn, and puts back those not
 * yet finished. The pending list is swapped and refilled under the object lock, so adds and the
 * draw loop can share it. stopAndClear, surface changes and surface destruction all signal the
 * thread to stop.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yy.mobile.util.log.Logger2;

import java.util.LinkedList;

public class IconAnimationView extends SurfaceView implements SurfaceHolder.Callback {
    DrawThread animThread;
    Paint bitmapPaint;
    Paint clearPaint;
    /**
     * 1 clears the whole canvas each frame; any other value, 2 by default, clears only the union
     * of the last three dirty rectangles.
     */
    int drawMode = 2;
    /**
     * Milliseconds per frame; createSprite divides a duration by it to get a frame count.
     */
    static int frameIntervalMs = 17;
    SurfaceHolder surfaceHolder;
    int bufferMode = 2;
    /**
     * Areas drawn in the current, previous and earlier frame; in the default mode the clear covers
     * their union.
     */
    RectF dirtyRect = new RectF();
    RectF prevRect = new RectF();
    RectF prevPrevRect = new RectF();

    /**
     * Sprites for the next frame; drainSprites swaps in a new list, so sprites added during a
     * frame wait for the following one.
     */
    private LinkedList<ItemAnimator> pendingSprites = new LinkedList<>();

    public IconAnimationView(Context context, AttributeSet attributes) {
        super(context, attributes);

        this.setZOrderOnTop(true);
        this.surfaceHolder = getHolder();
        this.surfaceHolder.addCallback(this);
        // The translucent format, together with the CLEAR paint, lets erased areas show whatever
        // lies beneath the surface.
        this.surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        this.clearPaint = new Paint();
        this.clearPaint.setColor(0x0);
        // Drawing any rectangle with this paint erases it to transparent rather than painting a
        // color.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void drawFrame(Canvas canvas) {
        if (canvas != null) {
            if (1 == this.drawMode) {
                canvas.drawRect(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), this.clearPaint);
            } else {
                // clear the union of the areas drawn in the last three frames
                canvas.drawRect(FloatMath2.min(this.dirtyRect.left, this.prevRect.left, this.prevPrevRect.left),
                        FloatMath2.min(this.dirtyRect.top, this.prevRect.top, this.prevPrevRect.top),
                        FloatMath2.max(this.dirtyRect.right, this.prevRect.right, this.prevPrevRect.right),
                        FloatMath2.max(this.dirtyRect.bottom, this.prevRect.bottom, this.prevPrevRect.bottom),
                        this.clearPaint);
                // After clearing, the rectangles shift back one frame, and dirtyRect is reset to
                // an inverted box (left = width, right = 0), so the first min/max below takes the
                // first sprite's own edges.
                this.prevPrevRect.set(this.prevRect);
                this.prevRect.set(this.dirtyRect);
                this.dirtyRect.left = canvas.getWidth();
                this.dirtyRect.top = canvas.getHeight();
                this.dirtyRect.right = 0.0F;
                this.dirtyRect.bottom = 0.0F;
            }
            LinkedList<ItemAnimator> remaining = new LinkedList<>();
            LinkedList<ItemAnimator> sprites = drainSprites();
            while (!sprites.isEmpty()) {
                ItemAnimator sprite = sprites.pop();
                // A sprite without a bitmap or keyframes is dropped from the list, not put back,
                // and its listener is not called.
                if (sprite.bitmap != null && sprite.keyframes.size() != 0) {
                    SpriteFrame frame = buildFrame(sprite);
                    Bitmap bitmap = frame.bitmap;
                    float x = frame.translateX;
                    float y = frame.translateY;
                    float rotation = frame.rotation;
                    float width = bitmap.getWidth() * frame.scaleX;
                    float height = bitmap.getHeight() * frame.scaleY;
                    float centerX = width / 2.0F + x;
                    float centerY = height / 2.0F + y;
                    // The canvas is rotated about the sprite's centre for drawing, then by 360 −
                    // angle, a full turn in total, which restores it for the next sprite; angles
                    // such as 720 count as none.
                    if (rotation % 360.0F != 0.0F) {
                        canvas.rotate(rotation, centerX, centerY);
                    }
                    // Alpha from 0–1 maps to 0–255, e.g. 0.5 gives 127.
                    this.bitmapPaint.setAlpha((int) (frame.alpha * 255.0F));
                    float right = width + x;
                    float bottom = height + y;
                    canvas.drawBitmap(bitmap, null, new RectF(x, y, right, bottom), this.bitmapPaint);
                    if (rotation % 360.0F != 0.0F) {
                        canvas.rotate(360.0F - rotation, centerX, centerY);
                    }
                    if (2 == this.drawMode) {
                        this.dirtyRect.left = Math.min(x, this.dirtyRect.left);
                        this.dirtyRect.top = Math.min(y, this.dirtyRect.top);
                        this.dirtyRect.right = Math.max(right, this.dirtyRect.right);
                        this.dirtyRect.bottom = Math.max(bottom, this.dirtyRect.bottom);
                        // After every sprite, the rect so far grows on each side by sqrt(width/2 ×
                        // height/2) of itself; e.g. a 200×40 area gives sqrt(100 × 20) ≈ 44.7 px.
                        double padding = Math.sqrt(this.dirtyRect.width() / 2.0F * this.dirtyRect.height() / 2.0F);
                        this.dirtyRect.left = (float) (this.dirtyRect.left - padding);
                        this.dirtyRect.top = (float) (this.dirtyRect.top - padding);
                        this.dirtyRect.right = (float) (this.dirtyRect.right + padding);
                        this.dirtyRect.bottom = (float) (padding + this.dirtyRect.bottom);
                    }
                    onSpriteDrawn(sprite, frame);
                    long duration = sprite.animDuration;
                    // A −1 duration keeps the sprite forever without advancing startTime, so its
                    // frame never changes.
                    if (duration == -1L) {
                        remaining.add(sprite);
                        continue;
                    }
                    // startTime counts drawn frames; a sprite is kept while startTime ≤
                    // animDuration, so from 0 a 235-frame sprite is drawn at frames 0 through 235
                    // before its listener runs.
                    sprite.startTime += 1L;
                    if (sprite.startTime <= duration) {
                        remaining.add(sprite);
                        continue;
                    }
                    // The end listener runs inside drawFrame, so BarrageSlotCallback starts the
                    // next sprite from within this loop.
                    if (sprite.listener != null) {
                        sprite.listener.onAnimationEnd();
                    }
                }
            }
            // Kept sprites are appended after any that were added during this frame.
            if (remaining.size() != 0) {
                addAllSprites(remaining);
            }
        }
    }

    void startSprite(ItemAnimator sprite) {
        addSprite(sprite);
        // A new thread is made only when none exists or the last one has stopped, so adding to a
        // running view reuses its thread.
        if (this.animThread == null || !this.animThread.running.get()) {
            this.animThread = null;
            this.animThread = new DrawThread(this);
            this.animThread.start();
        }
    }

    public final void stopAndClear() {
        if (this.animThread != null) {
            // The thread is only signalled, not waited for; queued sprites are dropped at once.
            this.animThread.running.set(false);
        }
        this.pendingSprites.clear();
    }

    public final void useClearDrawMode() {
        this.drawMode = 1;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.info(this, "surfaceCreated ");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A running thread is told to stop and dropped, while pending sprites remain until
        // startSprite starts a new thread; with no thread, the surface is cleared once instead.
        if (this.animThread != null) {
            this.animThread.running.set(false);
            this.animThread = null;
        } else {
            clearCanvas();
        }
        Logger2.info(this, "surfaceChanged ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopAndClear();
        Logger2.info(this, "surfaceDestroyed ");
    }

    private synchronized boolean isQueueEmpty() {
        return this.pendingSprites.size() == 0;
    }

    private synchronized void addSprite(ItemAnimator sprite) {
        this.pendingSprites.add(sprite);
    }

    /**
     * Handing over the whole list and replacing it keeps the lock short while drawFrame walks the
     * sprites.
     */
    private synchronized LinkedList<ItemAnimator> drainSprites() {
        LinkedList<ItemAnimator> results = this.pendingSprites;
        this.pendingSprites = new LinkedList<>();
        return results;
    }

    private synchronized void addAllSprites(LinkedList<ItemAnimator> sprites) {
        this.pendingSprites.addAll(sprites);
    }

    /**
     * Hook called after each sprite is drawn, before its frame count advances; empty here.
     */
    protected void onSpriteDrawn(ItemAnimator animator, SpriteFrame frame) {
    }

    protected final synchronized boolean isIdle() {
        return (this.animThread == null) || (!this.animThread.running.get());
    }

    private void clearCanvas() {
        Canvas canvas = null;
        try {
            // lockCanvas can return null when the surface is not ready; any failure is logged, and
            // the canvas is posted only if it was locked.
            canvas = this.surfaceHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        } finally {
            if (canvas != null) {
                try {
                    this.surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    final SpriteFrame buildFrame(ItemAnimator animator) {
        SpriteFrame frame = new SpriteFrame(this);
        frame.bitmap = animator.bitmap;

        // Each keyframe type holds one value, used as is, or a start and end value interpolated by
        // frame; e.g. 1920 to −300 over 235 frames gives 1920 + 100 × (−2220) / 235 ≈ 975.3 at
        // frame 100.
        SparseArray keyframes = animator.keyframes;
        for (int i = 0; i < keyframes.size(); ++i) {
            int type = keyframes.keyAt(i);
            float[] values = (float[]) keyframes.get(type);
            long time = animator.startTime;
            long timeEnd = animator.animDuration;
            float value;
            if (values.length == 1) {
                value = values[0];
            } else {
                value = values[0];
                // interpolate linearly between start and end value
                if (-1L != timeEnd) {
                    value = values[0] + time * (values[1] - values[0]) / timeEnd;
                }
            }
            // Types 0–5 set X, Y, rotation, X scale, Y scale and alpha; other types are ignored.
            switch (type) {
                case 0:
                    frame.translateX = value;
                    break;
                case 1:
                    frame.translateY = value;
                    break;
                case 2:
                    frame.rotation = value;
                    break;
                case 3:
                    frame.scaleX = value;
                    break;
                case 4:
                    frame.scaleY = value;
                    break;
                case 5:
                    frame.alpha = value;
                    break;
                default:
            }
        }
        return frame;
    }
}

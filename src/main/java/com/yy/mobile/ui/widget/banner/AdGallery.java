/*
 * Turns Gallery into a banner that moves forward by itself: a delayed message on AutoScrollHandler
 * advances the selection every autoScrollDelay milliseconds while scrolling is active. Scrolling
 * runs only when three flags agree: the window is visible, the gallery has been started, and the
 * user is present, which ScreenStateReceiver clears on screen off and sets on unlock. Every flag
 * change goes through updateRunning2. It posts or removes the message only when the combined state
 * flips, so repeated start calls never queue extra messages. A touch pauses scrolling until the
 * gesture ends, and a fling moves one item, like a D-pad key.
 */
package com.yy.mobile.ui.widget.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.yy.mobile.util.log.Logger2;

public class AdGallery extends Gallery implements View.OnTouchListener {

    /**
     * Milliseconds between automatic advances; AutoScrollHandler reads it again each time it
     * reschedules.
     */
    int autoScrollDelay = 10 * 1000;
    private final int fixedCount = 1;
    private final Handler handler = new AutoScrollHandler(this);
    private boolean startOnAttach = false;
    /**
     * Last combined state applied by updateRunning2; AutoScrollHandler checks it so a message
     * handled after scrolling stopped does nothing.
     */
    boolean running = false;
    private boolean started = false;
    private boolean visible = false;
    boolean userPresent = true;
    private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

    public AdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);
        setSoundEffectsEnabled(false);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // Only horizontal positions count. A finger ending more than 50 pixels right of where it
        // started goes to the previous item, and any other fling, including a short one, goes to
        // the next. Sending a key moves exactly one item instead of the fling distance.
        boolean left = (e2.getX() > e1.getX() + 50);
        onKeyDown(left ? KeyEvent.KEYCODE_DPAD_LEFT
                : KeyEvent.KEYCODE_DPAD_RIGHT, null);

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public final void resume() {
        start();
    }

    public final void pause() {
        stop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL, so scrolling resumes when the gesture ends
        // and stops on down and move; returning false leaves the touch to Gallery as well.
        if (1 == event.getAction() || 3 == event.getAction()) {
            start();
        } else {
            stop();
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Passing handler delivers the broadcasts on the handler's thread, the same thread that
        // runs the scroll messages.
        getContext().registerReceiver(screenReceiver, filter, null, handler);

        if (startOnAttach) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        visible = false;
        // This must stay paired with the registration in onAttachedToWindow; unregistering a
        // receiver that was never registered throws.
        getContext().unregisterReceiver(screenReceiver);
        updateRunning2(true);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = (visibility == View.VISIBLE);
        updateRunning2(false);
    }

    private void start() {
        started = true;
        updateRunning2(true);
    }

    private void stop() {
        started = false;
        updateRunning2(true);
    }

    void updateRunning2(boolean flush) {
        // This local shadows the field, which is reached as AdGallery.this.running.
        final boolean running = visible && started && userPresent;
        if (running != AdGallery.this.running) {
            if (running) {
                // flush is passed as Gallery's animate flag, so start, stop, detach and screen off
                // animate this re-selection, while visibility changes and unlock do not.
                setSelection((int) getSelectedItemPosition(), flush);
                final Message msg = handler.obtainMessage(1);
                handler.sendMessageDelayed(msg, autoScrollDelay);
            } else {
                handler.removeMessages(1);
            }
            AdGallery.this.running = running;
        }

        Logger2.debug(
                this,
                "updateRunning() mVisible=" + visible + ", mStarted="
                        + started + ", mUserPresent=" + userPresent
                        + ", mRunning=" + AdGallery.this.running);
    }
}

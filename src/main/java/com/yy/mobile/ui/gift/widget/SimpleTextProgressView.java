/*
 * Text view that shows progressingText followed by an animated row of dots. While it is active, a
 * main-thread Handler runs ProgressTickRunnable every 500 ms until timeoutMillis passes; the tick
 * then shows timeoutText and sets finished, after which the progress never restarts. The texts and
 * the timeout come from styled attributes, each given as a resource or an inline value. Visibility
 * changes and attach/detach start and stop the tick, and ProgressTickRunnable reads and updates
 * the package-private fields directly. In the layout editor no handler is created and every start
 * and stop is skipped.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger2;

public class SimpleTextProgressView extends TextView {
    /**
     * Indexed by dotIndex mod 3; each pattern is padded to three characters.
     */
    static String[] PROGRESS_DOTS = {".  ", ".. ", "..."};
    static int PROGRESS_INTERVAL = 500;
    Handler handler;
    SimpleProgressListener listener;
    /**
     * Set on attach while visible and cleared on detach; the tick does nothing while it is false.
     */
    boolean progressActive = false;
    CharSequence progressingText;
    CharSequence timeoutText;
    private CharSequence successText;
    private Runnable progressRunnable;
    /**
     * Set by the tick on timeout; once it is true, startProgress returns without posting, so the
     * timeout text stays.
     */
    boolean finished = false;
    int dotIndex = 0;
    int elapsedTime = 0;
    /**
     * Defaults to 30000 ms and can be overridden by styled attribute index 3.
     */
    int timeoutMillis = 30000;

    public SimpleTextProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
        readAttributes(context, attrs);
    }

    public SimpleTextProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
        readAttributes(context, attrs);
    }

    @Override // android.widget.TextView, android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts only if the view is not already active and is visible when attached.
        if (!this.progressActive && getVisibility() == VISIBLE) {
            this.progressActive = true;
            startProgress();
        }
    }

    @Override // android.widget.TextView, android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.progressActive) {
            this.progressActive = false;
            stopProgress();
        }
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Logger2.c(this, "setVisibility " + visibility);
        // 0, 4 and 8 are VISIBLE, INVISIBLE and GONE. Only VISIBLE starts the tick; every other
        // value stops it.
        switch (visibility) {
            case 0:
                startProgress();
                return;
            case 4:
            case 8:
                stopProgress();
                return;
            default:
                stopProgress();
                return;
        }
    }

    private void initHandler() {
        if (!isInEditMode()) {
            // Bound to the main looper, so the tick's setText calls run on the UI thread.
            this.handler = new Handler(Looper.getMainLooper());
            this.progressRunnable = new ProgressTickRunnable(this);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray styedAttrs = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextProgressView);
            int attrCount = styedAttrs.getIndexCount();
            for (int idx = 0; idx < attrCount; idx++) {
                // Indexes 0 to 3 are the progressing text, the success text, the timeout text and
                // the timeout in ms. A resource id above 0 is resolved from resources; otherwise
                // the inline value is used, and an unset integer falls back to 30000.
                switch (styedAttrs.getIndex(idx)) {
                    case 0:
                        int resId = styedAttrs.getResourceId(0, 0);
                        this.progressingText = resId > 0 ? styedAttrs.getResources().getText(resId) : styedAttrs.getString(0);
                        break;
                    case 1:
                        int resId2 = styedAttrs.getResourceId(1, 0);
                        this.successText = resId2 > 0 ? styedAttrs.getResources().getText(resId2) : styedAttrs.getString(1);
                        break;
                    case 2:
                        int resId3 = styedAttrs.getResourceId(2, 0);
                        this.timeoutText = resId3 > 0 ? styedAttrs.getResources().getText(resId3) : styedAttrs.getString(2);
                        break;
                    case 3:
                        int resId4 = styedAttrs.getResourceId(3, 0);
                        this.timeoutMillis = resId4 > 0 ? styedAttrs.getResources().getInteger(resId4) : styedAttrs.getInt(3, 30000);
                        break;
                }
            }
            Logger2.c(this, "progressingText:" + this.progressingText + "sucessText:" + this.successText + ",timeoutText:" + this.timeoutText + ",timeout:" + this.timeoutMillis);
            styedAttrs.recycle();
        }
    }

    private void startProgress() {
        if (!this.finished && !isInEditMode()) {
            Logger2.c(this, "startProgress");
            // Removing first keeps one tick chain when start is called twice, and dotIndex
            // restarts at the first pattern. elapsedTime is not reset, so time already spent still
            // counts toward the timeout.
            this.handler.removeCallbacks(this.progressRunnable);
            this.dotIndex = 0;
            this.handler.post(this.progressRunnable);
        }
    }

    /**
     * Removes pending ticks only; the text, elapsedTime and finished are left unchanged.
     */
    final void stopProgress() {
        if (!isInEditMode()) {
            Logger2.c(this, "stopProgress");
            this.handler.removeCallbacks(this.progressRunnable);
        }
    }
}

/*
 * Relative layout that logs each size change and, unless a one-shot ignore flag is set, looks up
 * the listener registered for the current sizeChangedReason. That reason is a static field, so it
 * is shared by every instance.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ResizeRelativeLayout extends RelativeLayout {
    public static ResizeRelativeLayout$ONSIZECHANGEDREASON sizeChangedReason = ResizeRelativeLayout$ONSIZECHANGEDREASON.OTHER;
    private AtomicBoolean ignoreNextChange = new AtomicBoolean(false);
    private HashMap<ResizeRelativeLayout$ONSIZECHANGEDREASON, ResizeRelativeLayout$OnSizeChangedListener> sizeChangedListeners = new HashMap<>();

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger2.c("onSizeChanged", "onSizeChanged,h:%d, oldh:%d", Integer.valueOf(h), Integer.valueOf(oldh));
        // compareAndSet consumes the ignore flag: the first change after the flag is set is
        // skipped, and the flag goes back to false.
        if (!this.ignoreNextChange.compareAndSet(true, false)) {
            this.sizeChangedListeners.get(sizeChangedReason);
        }
    }
}

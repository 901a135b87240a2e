/*
 * Relative layout that hands every intercepted touch event to an optional OnTouchListener before
 * the normal interception decision. The listener's return value is ignored, so it sees events
 * without changing whether this layout intercepts them.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TouchRelativeLayout extends RelativeLayout {
    private View.OnTouchListener touchListener;

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.touchListener != null) {
            this.touchListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}

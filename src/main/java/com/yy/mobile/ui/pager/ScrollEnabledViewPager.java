/*
 * ViewPager whose paging can be switched off by disableScrolling. While it is off, touch events
 * are neither handled nor intercepted, and the next ACTION_UP seen in onInterceptTouchEvent turns
 * paging back on.
 */
package com.yy.mobile.ui.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.util.log.Logger2;

public class ScrollEnabledViewPager extends ViewPager {
	private boolean scrollEnabled = true;

	public ScrollEnabledViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollEnabled = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollEnabled ? super.onTouchEvent(event) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = false;
		if (scrollEnabled) {
			intercept = super.onInterceptTouchEvent(event);
		} else if (!scrollEnabled && event.getAction() == MotionEvent.ACTION_UP) {
			Logger2.info(this, "isPagingEnabled to true");
			scrollEnabled = true;
		}
		return intercept;
	}

	public final void disableScrolling() {
		scrollEnabled = false;
	}
}

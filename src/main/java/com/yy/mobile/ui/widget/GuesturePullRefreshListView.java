/*
 * A pull-to-refresh list that intercepts touches only when both its parent logic and a gesture
 * detector agree.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GuesturePullRefreshListView extends PullToRefreshListView {
	private final GestureDetector gestureDetector;

	public GuesturePullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gestureDetector = new GestureDetector(context, new VerticalScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The && short-circuits, so the detector sees an event only when super wants to intercept
		// it.
		return (super.onInterceptTouchEvent(event)) && (this.gestureDetector.onTouchEvent(event));
	}
}

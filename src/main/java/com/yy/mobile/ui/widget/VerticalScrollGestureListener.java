/*
 * Claims a scroll only when it is more vertical than horizontal, e.g. dx 3 and dy 10 give true,
 * while equal distances give false.
 */
package com.yy.mobile.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final GuesturePullRefreshListView listView;

	VerticalScrollGestureListener(GuesturePullRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}

}

/*
 * A grid whose measuring lifts the height limit and whose touch handling declines down and move
 * events.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * Measures to the full height of its content
 *
 */
public class FreeMicGridView extends GridView {
	public FreeMicGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FreeMicGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, so AT_MOST lets the
		// grid grow to its whole content height.
		int measureSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, measureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// Down and move are declined without reaching GridView's own handling. Up is
				// consumed, which also bypasses that handling.
				return false;
			case MotionEvent.ACTION_UP:
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

}

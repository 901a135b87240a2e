package com.yy.mobile.ui.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that sees the page events before the listener set on it: a PagerSelectedAdapter is
 * given its scroll state, so its current page is told through onPageScrollComplete at rest.
 */
public class SelectedViewPager extends ViewPager {

	private PageChangeListenerWrapper mWrapper;

	public SelectedViewPager(Context context) {
		this(context, null);
	}

	public SelectedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Called from the constructor so the SelectionListener is in place even if no caller ever
		// sets a listener.
		setOnPageChangeListener(null);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Each call replaces the wrapped outer listener. The pager itself always keeps a
		// SelectionListener.
		mWrapper = new PageChangeListenerWrapper(this, listener);
		super.setOnPageChangeListener(new SelectionListener());
	}

	private final class SelectionListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// The adapter hears the state before the outer listener does, with getCurrentItem as
			// the position.
			if (getAdapter() instanceof PagerSelectedAdapter) {
				((PagerSelectedAdapter) getAdapter()).onPageScrollStateChanged(state, getCurrentItem());
			}
			mWrapper.getInternalListener().onPageScrollStateChanged(state);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			mWrapper.getInternalListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			mWrapper.getInternalListener().onPageSelected(position);
		}
	}
}

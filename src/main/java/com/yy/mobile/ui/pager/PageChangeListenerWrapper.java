/*
 * Pairs a pager with an optional outside page-change listener and hands out an internal listener
 * that passes each scroll-state, scroll and selection event on to that outside listener when it is
 * not null. The pager is held only through a weak reference, so the wrapper does not keep it from
 * being garbage-collected.
 */
package com.yy.mobile.ui.pager;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.lang.ref.WeakReference;

/**
 * Wrapper class for an OnPageChangeListener. This allows for the internal
 * processing of events before passing them on to an external listener.
 */
final class PageChangeListenerWrapper {

	final WeakReference<SelectedViewPager> pagerRef;
	final OnPageChangeListener externalListener;
	/**
	 * Each callback forwards its arguments unchanged, and a null external listener turns every
	 * event into a no-op.
	 */
	private OnPageChangeListener internalListener = new OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
			if (null != externalListener) {
				externalListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (null != externalListener) {
				externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			if (null != externalListener) {
				externalListener.onPageSelected(position);
			}
		}
	};

	public PageChangeListenerWrapper(SelectedViewPager pager, OnPageChangeListener externalListener) {
		pagerRef = new WeakReference<SelectedViewPager>(pager);
		this.externalListener = externalListener;
	}

	public OnPageChangeListener getInternalListener() {
		return internalListener;
	}

}

package com.yy.mobile.ui.pager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

/**
 * Fragment pager adapter over PagerFragments that tells its pages when they become the current
 * page, stop being it, and when they are current and at rest (see SelectedViewPager).
 */
public abstract class PagerSelectedAdapter extends FragmentStatePagerAdapter {

	private PagerFragment mCurrent;
	/**
	 * -1 until some page has become current.
	 */
	private int mCurrentPos = -1;
	/** The current page has not been told it is at rest since it became current. */
	private boolean mPending;
	private boolean mScrolling;
	/**
	 * Runs after the layout pass. It checks again because a scroll may have started, or the page
	 * may already have been told, in the meantime.
	 */
	private final Runnable mTellPending = new Runnable() {
		@Override
		public void run() {
			if (mPending && !mScrolling) {
				onPageScrollComplete(mCurrentPos);
			}
		}
	};

	public PagerSelectedAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public abstract PagerFragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PagerFragment fragment = (PagerFragment) super.instantiateItem(container, position);
		fragment.setPosition(position);
		return fragment;
	}

	/**
	 * The pager names its current page here on every layout pass, the first one included.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Later layout passes that name the same page do nothing, so onSelected fires once per
		// change.
		if (object != mCurrent) {
			if (mCurrent != null) {
				// The old page is told with its own position before mCurrentPos is overwritten.
				mCurrent.onUnSelected(mCurrentPos);
			}
			mCurrent = (PagerFragment) object;
			mCurrentPos = position;
			// A null page leaves nothing pending.
			mPending = mCurrent != null;
			if (mCurrent != null) {
				mCurrent.onSelected(position);
			}
		}
	}

	/** A removed page is no longer current (a new adapter or data set replaces the pages). */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		// Without this, a destroyed fragment would still get onUnSelected and
		// onPageScrollComplete.
		if (object == mCurrent) {
			mCurrent = null;
			mPending = false;
		}
	}

	/**
	 * A page made current without a scroll (the first page, a jump) or after one came to rest (a
	 * swipe) is told once the update's fragments are in place, unless a scroll has begun by then.
	 */
	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
		if (mPending) {
			// Removing first means repeated updates queue only one post.
			container.removeCallbacks(mTellPending);
			container.post(mTellPending);
		}
	}

	/** The pager's scroll state; at rest the current page is told. */
	public void onPageScrollStateChanged(int state, int position) {
		// Dragging and settling both count as scrolling.
		mScrolling = state != ViewPager.SCROLL_STATE_IDLE;
		if (!mScrolling) {
			onPageScrollComplete(position);
		}
	}

	public void onPageScrollComplete(int position) {
		// The position check drops a rest report for a page that is no longer current.
		if (mCurrent != null && mCurrentPos == position) {
			mPending = false;
			mCurrent.onPageScrollComplete(position);
		}
	}
}

package com.yy.mobile.ui.pager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * Fragment pager adapter over PagerFragments that tells its pages when they become the current
 * page, stop being it, and when a scroll to them has come to rest (see SelectedViewPager).
 */
public abstract class PagerSelectedAdapter extends FragmentStatePagerAdapter {

	private PagerFragment mCurrent;
	private int mCurrentPos = -1;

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
		if (object != mCurrent) {
			if (mCurrent != null) {
				mCurrent.onUnSelected(mCurrentPos);
			}
			mCurrent = (PagerFragment) object;
			mCurrentPos = position;
			if (mCurrent != null) {
				mCurrent.onSelected(position);
			}
		}
	}

	public void onPageScrollComplete(int position) {
		if (mCurrent != null && mCurrentPos == position) {
			mCurrent.onPageScrollComplete(position);
		}
	}
}

/*
 * Fragment base that records its pager position, -1 until setPosition is called, and offers empty
 * selection and scroll-complete hooks for subclasses to override.
 */
package com.yy.mobile.ui.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PagerFragment extends Fragment {

	private int mPos = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setPosition(int pos) {
		mPos = pos;
	}

	public void onSelected(int postion) {

	}

	public void onUnSelected(int position) {

	}

	public void onPageScrollComplete(int pos) {

	}

}

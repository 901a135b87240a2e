/*
 * Click handler that logs the click, then sets the flag to true on the search fragment that
 * SearchFragmentManager returns for this fragment's activity.
 */
package com.yy.mobile.ui.im;

import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class MyFriendListClickListener implements android.view.View.OnClickListener {
	final MyFriendListFragment fragment;

	MyFriendListClickListener(MyFriendListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Logger2.info(this, "lk -- onclick");
		SearchFragmentManager.getInstance();
		SearchFragmentManager.getSearchFragment(fragment.getActivity()).setFlag(true);
	}

}

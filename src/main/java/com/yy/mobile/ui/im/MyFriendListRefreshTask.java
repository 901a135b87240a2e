/*
 * Runnable that reloads MyFriendListFragment's friend data by calling its getFriendDataList
 * method.
 */
package com.yy.mobile.ui.im;

final class MyFriendListRefreshTask implements Runnable {
	final MyFriendListFragment fragment;
	MyFriendListRefreshTask(MyFriendListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.getFriendDataList();
	}

}

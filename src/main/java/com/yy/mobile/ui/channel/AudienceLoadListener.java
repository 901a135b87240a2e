/*
 * Load-more callback for the audience list. A load runs requestData with mShouldClear set to
 * false, and on the last page loading is refused but a retry is scheduled.
 */
package com.yy.mobile.ui.channel;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class AudienceLoadListener implements LoadMoreCallback {
	
	final AudienceFragment fragment;
	AudienceLoadListener(AudienceFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onLoadMore() {
		fragment.mShouldClear = false;
		fragment.requestData();
	}

	@Override
	public final boolean canLoadMore() {
		if (fragment.mIsLastPage) {
			// new Handler() binds to the calling thread's Looper, so canLoadMore must run on a
			// Looper thread; the retry fires 500 ms later.
			Handler handler = new Handler();
			final long delayMills = 500;
			handler.postDelayed(new LoadMoreRetryTask(this), delayMills);
			
			return false;
		}
				
		return true;
	}
	
}

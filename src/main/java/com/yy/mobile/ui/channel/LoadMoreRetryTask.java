/*
 * Runnable posted by canLoadMore on the last page; it asks the fragment's endless scroll listener
 * to load more.
 */
package com.yy.mobile.ui.channel;

final class LoadMoreRetryTask implements Runnable {
	
	final AudienceLoadListener listener;
	LoadMoreRetryTask(AudienceLoadListener aListener) {
		listener = aListener;
	}
	
	@Override
	public final void run() {
		listener.fragment.mEndlessListScrollListener.loadMore();
	}
	
}

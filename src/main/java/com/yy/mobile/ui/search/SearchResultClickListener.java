/*
 * Opens one search result's channel when its row is tapped. The top and sub channel ids are fixed
 * when the row is bound.
 */
package com.yy.mobile.ui.search;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class SearchResultClickListener implements View.OnClickListener {
	
	final SearchResultAdapter adapter;
	
	final long topChannelId;
	final long subChannelId;
	
	SearchResultClickListener(SearchResultAdapter adapter,
			long topChannelId, long subChannelId) {
		
		this.adapter = adapter;
		
		this.topChannelId = topChannelId;
		this.subChannelId = subChannelId;
	}

	@Override
	public final void onClick(View v) {
		// Uses the adapter's activity as the Context; the "13002" argument is passed through
		// unchanged.
		Navigator.toChannel(adapter.activity.getContext(),
				topChannelId, subChannelId, "13002");
	}
	
}

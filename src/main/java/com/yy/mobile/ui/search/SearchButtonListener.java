/*
 * Starts a search from the current input text when the search button is clicked.
 */
package com.yy.mobile.ui.search;

import android.view.View;

final class SearchButtonListener implements View.OnClickListener {
	
	final SearchResultActivity activity;

	SearchButtonListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.goSearch();
	}
	
}

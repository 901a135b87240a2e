/*
 * Closes the search result screen when its cancel button is clicked.
 */
package com.yy.mobile.ui.search;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	
	final SearchResultActivity activity;
	
	BackButtonListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
	
}

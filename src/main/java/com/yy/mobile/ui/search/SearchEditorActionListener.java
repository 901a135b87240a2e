/*
 * Starts a search when the keyboard's search action is pressed in the search input; other editor
 * actions are ignored.
 */
package com.yy.mobile.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final SearchResultActivity activity;
	
	SearchEditorActionListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		
		if(actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.goSearch();
		}
		// Returning false leaves the event unconsumed, so the default editor handling still runs
		// even after a search.
		return false;
	}

}

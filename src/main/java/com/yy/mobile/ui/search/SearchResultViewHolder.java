/*
 * Caches one result row's child views so a recycled row can be filled without looking them up
 * again.
 */
package com.yy.mobile.ui.search;

import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class SearchResultViewHolder {
	
	/**
	 * Not read in the shown code; it is set once at construction.
	 */
	final SearchResultAdapter adapter;
	
	TextView titleView;
	TextView cidView;
	RecycleImageView iconView;
	
	SearchResultViewHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Caches one search row's avatar, name and folder views; SearchResultAdapter.getView creates it
 * and keeps it as the row's tag, and it also holds that adapter.
 */
package com.yy.mobile.ui.im;

import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;

final class SearchViewHolder {
    final SearchResultAdapter adapter;

    CircleImageView avatarView;

    TextView nameView;

    TextView folderView;

    SearchViewHolder(SearchResultAdapter searchResultAdapter) {
        this.adapter = searchResultAdapter;
    }
}

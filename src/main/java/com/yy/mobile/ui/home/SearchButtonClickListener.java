/*
 * Search button handler that runs a search with the input box's current text, passing false as
 * goSearch's second argument.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {

  final SearchFragment fragment;

  SearchButtonClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    String word = fragment.mSearchInput.getText().toString();
    fragment.goSearch(word, false);
  }
}

/*
 * Click handler for a search history row that reruns the search for the word shown in the clicked
 * view.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.TextView;

final class HistoryItemClickListener implements View.OnClickListener {

  final SearchHistoryAdapter adapter;

  HistoryItemClickListener(SearchHistoryAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    // The clicked view must be a TextView, and its current text is the search word.
    String searchStr = ((TextView) v).getText().toString();

    adapter.fragment.goSearch(searchStr, true);
  }
}

/*
 * Click handler that wipes the search history, both the stored copy and the list shown in the
 * search fragment.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import java.util.ArrayList;

final class ClearHistoryClickListener implements View.OnClickListener {

  final SearchFragment fragment;

  ClearHistoryClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.clearHisSearch();
    // setItems does not notify the list by itself, so the explicit refresh below is what redraws
    // it empty.
    fragment.hisAdapter.setItems(new ArrayList<String>());
    fragment.hisAdapter.notifyDataSetChanged();
    fragment.mHisArea.setVisibility(View.GONE);
  }
}

/*
 * Close handler for search that hides the soft keyboard for the fragment's activity and then
 * toggles the search fragment.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class SearchCloseClickListener implements View.OnClickListener {

  final SearchFragment fragment;

  SearchCloseClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    KeyboardUtils.hideKeyboard(fragment.getActivity());

    fragment.toggle();
  }
}

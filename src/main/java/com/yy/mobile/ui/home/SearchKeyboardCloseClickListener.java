/*
 * Handler that hides the soft keyboard for the search fragment's activity, then toggles the
 * fragment; its body matches SearchCloseClickListener.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class SearchKeyboardCloseClickListener implements View.OnClickListener {

  final SearchFragment fragment;

  SearchKeyboardCloseClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    KeyboardUtils.hideKeyboard(fragment.getActivity());

    fragment.toggle();
  }
}

/*
 * Keyboard action handler that starts a search from the input text when the IME search key is
 * pressed.
 */
package com.yy.mobile.ui.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

  final SearchFragment fragment;

  SearchEditorActionListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String word = fragment.mSearchInput.getText().toString();
      fragment.goSearch(word, false);
    }
    // Returning false leaves the action unconsumed, so the editor's default handling still runs.
    return false;
  }
}

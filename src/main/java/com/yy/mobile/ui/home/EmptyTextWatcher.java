/*
 * Text watcher for the search fragment whose three callbacks all have empty bodies, so attaching
 * it leaves typed text and the fragment untouched.
 */
package com.yy.mobile.ui.home;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher {

  final SearchFragment fragment;

  EmptyTextWatcher(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public final void afterTextChanged(Editable s) {

  }
}

/*
 * Click handler tied to the search fragment whose onClick body is empty, so a tap on its view
 * triggers no action.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

  final SearchFragment fragment;

  NoOpClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
  }
}

/*
 * Title bar click handler that fetches the sub fragment from SubManager with the argument 0, gives
 * it this title bar and toggles it; setTitleBar returns the fragment, which allows the chained
 * call.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.widget.SimpleTitleBar;

final class SubTitleBarClickListener implements View.OnClickListener {

  final OtherLiveContainerActivity activity;
  final SimpleTitleBar titleBar;

  SubTitleBarClickListener(OtherLiveContainerActivity activity, SimpleTitleBar titleBar) {
    this.activity = activity;
    this.titleBar = titleBar;
  }

  @Override
  public final void onClick(View v) {
    SubManager.getInstance().getSubFragment(activity, Integer.valueOf(0)).setTitleBar(
      titleBar).toggle();
  }
}

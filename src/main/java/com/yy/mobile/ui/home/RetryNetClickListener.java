/*
 * Retry handler that asks the home core to reload home data, but only when checkNetToast returns
 * true.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class RetryNetClickListener implements View.OnClickListener {

  final MainActivity activity;

  RetryNetClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.checkNetToast()) {
      activity.homeCore.requestHomeData(Boolean.valueOf(true));
    }
  }
}

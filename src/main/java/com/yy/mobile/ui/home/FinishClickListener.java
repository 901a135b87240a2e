/*
 * Click handler that closes the activity it was built with by calling finish on it.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

  final OtherLiveContainerActivity activity;

  FinishClickListener(OtherLiveContainerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}

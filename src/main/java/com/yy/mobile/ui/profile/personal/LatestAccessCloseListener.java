/*
 * Click handler that closes the latest-access activity by finishing it.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

final class LatestAccessCloseListener implements View.OnClickListener {

  final LatestAccessActivity activity;

  LatestAccessCloseListener(LatestAccessActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    activity.finish();
  }
}

/*
 * Click handler that asks SubManager's singleton for the sub fragment of the latest-access
 * activity and toggles it.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class LatestAccessSubToggleListener implements View.OnClickListener {

  final LatestAccessActivity activity;

  LatestAccessSubToggleListener(LatestAccessActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    SubManager.getInstance().getSubFragment(activity).toggle();
  }
}

/*
 * Click handler that switches the main activity to the page keyed by the profile_radio_sharptab
 * id.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.R;
import android.view.View;

final class PageTabClickListener implements View.OnClickListener {

  final MainActivity activity;

  PageTabClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.goToPage(R.id.profile_radio_sharptab);
  }
}

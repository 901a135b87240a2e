/*
 * Click handler for the profile tab that clears the red dot unless the profile fragment is already
 * on screen, then switches to the profile page.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.R;
import android.support.v4.app.Fragment;
import android.view.View;

final class ProfileTabClickListener implements View.OnClickListener {

  final MainActivity activity;

  ProfileTabClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Fragment fragmentByTag =
      activity.getSupportFragmentManager().findFragmentByTag("TAG_PROFILE_FRAGMENT");
    // The dot is hidden and isshowreddot set when the fragment was never added, or is added but
    // not visible.
    if (fragmentByTag == null) {
      activity.redDot.setVisibility(View.GONE);
      activity.isshowreddot = true;
    } else if (fragmentByTag != null && !fragmentByTag.isVisible()) {
      activity.redDot.setVisibility(View.GONE);
      activity.isshowreddot = true;
    }

    activity.goToPage(R.id.profile_radio_btn);
  }
}

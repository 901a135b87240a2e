/*
 * Click handler for the guide's begin button; it opens the main screen, then finishes the splash
 * activity.
 */
package com.yy.mobile.ui.splash;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class BeginClickListener
  implements View.OnClickListener
{
  final SplashActivity activity;

  BeginClickListener(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }

  public final void onClick(View paramView)
  {
    Navigator.toMain(this.activity);
    this.activity.finish();
  }
}

/*
 * Runnable posted after the splash delay; it opens the main screen and finishes the splash
 * activity.
 */
package com.yy.mobile.ui.splash;

import com.yy.mobile.ui.utils.Navigator;

final class StartMainTask
  implements Runnable
{
  final SplashActivity activity;

  StartMainTask(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }

  public final void run()
  {
    Navigator.toMain(this.activity);
    this.activity.finish();
  }
}

/*
 * Click handler that closes the level-detail activity by finishing it.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

final class LevelDetailCloseListener implements View.OnClickListener {

  final LevelDetailActivity activity;

  LevelDetailCloseListener(LevelDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    activity.finish();
  }
}

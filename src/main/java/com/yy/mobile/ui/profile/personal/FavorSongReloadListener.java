/*
 * On click, resets the fragment's page number to 1 before requesting favorite songs, so the reload
 * starts from the first page.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

final class FavorSongReloadListener implements View.OnClickListener {

  final FavorSongFragment fragment;

  FavorSongReloadListener(FavorSongFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.mPageNo = 1;
    fragment.reqQuerySongFavorLoading();
  }
}

/*
 * Click handler that shows the page loading state and requests the live list for the fragment's
 * menu data codes at its current page number, without resetting that number.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.live.ILiveCoreService;

final class SubPageLoadClickListener implements View.OnClickListener {

  final SubPageLiveFragment fragment;

  SubPageLoadClickListener(SubPageLiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.showPageLoading();
    CoreManager.getCore(ILiveCoreService.class).reportLive(fragment.mMenuInfo.dataCode,
      fragment.mMenuInfo.subDataCode, fragment.pageNo);
  }
}

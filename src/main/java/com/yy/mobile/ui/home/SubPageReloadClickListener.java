/*
 * Reload handler that shows the loading state and requests the live list from page one again.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.live.ILiveCoreService;

final class SubPageReloadClickListener implements View.OnClickListener {

  final SubPageLiveFragment fragment;

  SubPageReloadClickListener(SubPageLiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.showLoading();
    // pageNo is reset before the request so it asks for page 1 whatever page was last loaded.
    fragment.pageNo = 1;
    CoreManager.getCore(ILiveCoreService.class).reportLive(fragment.mMenuInfo.dataCode,
      fragment.mMenuInfo.subDataCode, fragment.pageNo);
  }
}

package com.yy.mobile.ui.profile.personal;

import android.os.Handler;
import android.widget.ListView;

final class MyChannelRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

  final MyChannelFragment fragment;

  MyChannelRefreshListener(MyChannelFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    // Without network, the refresh indicator is cleared after 500 ms. With network, the list is
    // marked to be cleared and the query starts at page pageNo, that is page 1.
    if (!fragment.checkNetToast()) {
      new Handler().postDelayed(new MyChannelRefreshDelayTask(this), 500);
    } else {
      fragment.shouldClear = true;
      fragment.pageNo = 1;
      fragment.reqQueryMyChannel(fragment.pageNo, true);
    }
  }
}

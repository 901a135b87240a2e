/*
 * The refresh listener posts this 500 ms later when no network is available; it ends the pull
 * refresh on that listener's fragment list.
 */
package com.yy.mobile.ui.profile.personal;

final class MyChannelRefreshDelayTask implements Runnable {

  final MyChannelRefreshListener listener;

  MyChannelRefreshDelayTask(MyChannelRefreshListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    listener.fragment.mListView.onRefreshComplete();
  }
}

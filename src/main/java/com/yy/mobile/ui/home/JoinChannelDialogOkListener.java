/*
 * Dialog confirm callback holding a join-channel listener; confirming only writes an info log line
 * tagged "devone".
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.widget.dialog.ActionCallback;
import com.yy.mobile.util.log.Logger2;

final class JoinChannelDialogOkListener implements ActionCallback {

  final SearchFragment.OnJoinChannelListener listener;

  JoinChannelDialogOkListener(SearchFragment.OnJoinChannelListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onAction() {
    Logger2.info("devone", "onOK");
  }
}

package com.garvato.core.im;

import com.garvato.core.CoreManager2;

/**
 *
 * 通知登录成功
 */
class ImMessageLoginClient extends AbstractImLoginClient {
  final ImMessageCore messageCore;

  ImMessageLoginClient(ImMessageCore messageCore) {
    this.messageCore = messageCore;
  }
  
  /**
   * The listener is registered before the queries start, so it can receive their results.
   */
  @Override
  public void onImLoginSucceed(long uid) {
    this.messageCore.userId = uid;
    CoreManager2.registerClient(IImDbClient.class, new LoginPullSeqDbClient(this));
    this.messageCore.dbCore.queryMaxSeq();
    this.messageCore.dbCore.queryUnreadUsers();
  }
}

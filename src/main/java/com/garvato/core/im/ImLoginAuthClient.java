package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.auth.AbstractAuthClient;
import com.garvato.core.auth.IAuthCore;

/**
 * Bridges auth events into IM login. Auth logout and kick-off both end the IM session.
 */
class ImLoginAuthClient extends AbstractAuthClient {
  final ImLoginCore loginCore;

  ImLoginAuthClient(ImLoginCore loginCore) {
    this.loginCore = loginCore;
  }
  
  @Override
  public void onKickOff(byte[] data, int reason) {
    super.onKickOff(data, reason);
    Logger2.info("jdoe imlogin", "onKickOff myuid = " + this.loginCore.userId + ", reason = " + reason);
    this.loginCore.logout();
  }
  
  @Override
  public void onLoginStateChange(IAuthCore.LoginState state) {
    Logger2.info("jdoe imlogin", "im auth client onLoginStateChange state = " + state);
    // Sets Connecting when the auth state is at or past Connecting in enum order, or when IM has
    // not logged in yet.
    if ((state.ordinal() >= IAuthCore.LoginState.Connecting.ordinal()) || (this.loginCore.imState == IImLoginClient.ImState.NotLogin)) {
      this.loginCore.setImState(IImLoginClient.ImState.Connecting);
    }
  }
  
  @Override
  public void onLoginSucceed(long uid) {
    // A new uid repoints the IM database first, then drops any IM session still held by the
    // previous user.
    if (uid != this.loginCore.userId) {
      this.loginCore.userId = uid;
      this.loginCore.imDb.setCurrentUserId(this.loginCore.userId);
      if (this.loginCore.isLoggedIn()) {
        this.loginCore.logout();
      }
    }
    Logger2.info("jdoe imlogin", "ImState=" + this.loginCore.imState);
    // login() runs only when IM is not already Logining, Logined, TryAutoRelogin or
    // AutoRelogin.
    if (((this.loginCore.imState != IImLoginClient.ImState.Logining) && (this.loginCore.imState != IImLoginClient.ImState.Logined)) && ((this.loginCore.imState != IImLoginClient.ImState.TryAutoRelogin) && (this.loginCore.imState != IImLoginClient.ImState.AutoRelogin))) {
      Logger2.info("jdoe imlogin", "onLoginSucceed, imState = " + this.loginCore.imState);
      this.loginCore.login();
    }
  }
  
  @Override
  public void onLogout() {
    this.loginCore.logout();
  }
}

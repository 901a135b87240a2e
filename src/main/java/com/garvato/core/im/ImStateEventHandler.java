package com.garvato.core.im;

import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreError.Domain;

/**
 * Maps SDK IM state events onto the login core's state and notifies clients. States without a case
 * of their own are reported as a login failure.
 */
class ImStateEventHandler extends SdkEventHandler {
  final ImLoginCore loginCore;

  ImStateEventHandler(ImLoginCore loginCore) {
    this.loginCore = loginCore;
  }
  
  @com.yy.mobile.SdkEvent(eventId=30001)
  public void onIMStateChanged(int state) {
    Logger2.info(this, "onIMStateChanged state = " + state);
    int errorCode;
    // Codes not listed here fall to the default and are reported with error code 0.
    switch (state) {
      case 0:
      case 23:
        this.loginCore.setImState(IImLoginClient.ImState.Disconnect);
        return;
      case 21:
        this.loginCore.setImState(IImLoginClient.ImState.Connecting);
        return;
      case 22:
      case 24:
        this.loginCore.setImState(IImLoginClient.ImState.Logining);
        return;
      case 200: 
        Logger2.info(this, "im login succeeded " + this.loginCore.userId);
        this.loginCore.setImState(IImLoginClient.ImState.Logined);
        this.loginCore.notifyClients(IImLoginClient.class, "onImLoginSucceed", new Object[]{Long.valueOf(this.loginCore.userId)});
        return;
      case 202: 
        Logger2.info(this, "im autologin succeeded " + this.loginCore.userId);
        this.loginCore.setImState(IImLoginClient.ImState.AutoRelogin);
        this.loginCore.notifyClients(IImLoginClient.class, "onImLoginSucceed", new Object[]{Long.valueOf(this.loginCore.userId)});
        return;
      case 25: 
        this.loginCore.setImState(IImLoginClient.ImState.TryAutoRelogin);
        return;
      // A kick-off clears the stored uid before the state change, so listeners already see uid 0.
      case 1: 
        this.loginCore.userId = 0L;
        this.loginCore.setImState(IImLoginClient.ImState.NotLogin);
        this.loginCore.notifyClients(IImLoginClient.class, "onImKickOff");
        return;
      // SDK failure codes are turned into the core's own error codes. Code 201 passes through
      // unchanged.
      case 1100001: 
        errorCode = 4002;
        break;
      case 201: 
        errorCode = 201;
        break;
      case 1000403: 
        errorCode = 4000;
        break;
      case 2: 
        errorCode = 1002;
        break;
      case 1000508: 
        errorCode = 4001;
        break;
      default: 
        errorCode = 0;
        break;
    } 
    // every state not handled above is reported as a login failure
    Logger2.error(this, "im login failed uid " + this.loginCore.userId + " code " + errorCode);
    this.loginCore.setImState(IImLoginClient.ImState.Failed);
    this.loginCore.notifyClients(IImLoginClient.class, "onImLoginFail", new Object[] { new CoreError(Domain.Im, errorCode) });
  }
  
  /**
   * Only forwards the server time to the static holder on ImLoginCore.
   */
  @com.yy.mobile.SdkEvent(eventId=30003)
  public void onSyncServerTime(long serverTime) {
    ImLoginCore.setServerTime(serverTime);
  }
}

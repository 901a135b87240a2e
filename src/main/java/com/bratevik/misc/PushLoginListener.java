/*
 * Marks the PushTokenManager logged in when event 10001 carries code 200, then sends the token as
 * added if one is already set; other codes change nothing.
 */
package com.bratevik.misc;

import com.bratevik.protocol.LoginResp;
import com.yy.mobile.OnEvent;
import com.yy.mobile.SdkEventHandler;

class PushLoginListener extends SdkEventHandler {
    final PushTokenManager manager;
    PushLoginListener(final PushTokenManager manager) {
        this.manager = manager;
    }

    @OnEvent(id = 10001)
    public void onLogin(final LoginResp res) {
        if (200 == res.code) {
            this.manager.loggedIn = true;
            if (null != this.manager.token) {
                this.manager.sendToken(true);
            }
        }
    }
}

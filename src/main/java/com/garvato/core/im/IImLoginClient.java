/*
 * Callback interface for the IM login lifecycle: success with the user id, failure with a
 * CoreError, being kicked off, logout, and each ImState change.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

public interface IImLoginClient extends ICoreClient {
    enum ImState {
        NotLogin,
        AutoRelogin,
        TryAutoRelogin,
        Disconnect,
        Connecting,
        Logining,
        Logined,
        Failed
    }

    void onImLoginSucceed(long userId);

    void onImLoginFail(CoreError error);

    void onImKickOff();

    void onImStateChange(ImState state);

    void onImLogout();
}

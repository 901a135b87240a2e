/*
 * Gives no-op bodies for the IImLoginClient callbacks so listeners override only the login events
 * they need.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;

public abstract class AbstractImLoginClient implements IImLoginClient {
    /**
     * ImState is a nested type of IImLoginClient.
     */
    @Override
    public void onImStateChange(IImLoginClient.ImState imState) {

    }

    @Override
    public void onImLoginSucceed(long userId) {

    }

    @Override
    public void onImLoginFail(CoreError myError) {

    }

    @Override
    public void onImLogout() {

    }

    @Override
    public void onImKickOff() {

    }
}

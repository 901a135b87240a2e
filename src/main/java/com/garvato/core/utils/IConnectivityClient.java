/*
 * Listener given the old and new state each time ConnectivityReceiver sees connectivity change.
 */
package com.garvato.core.utils;

import com.garvato.core.ICoreClient;

public interface IConnectivityClient extends ICoreClient {
    void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState newState);
}

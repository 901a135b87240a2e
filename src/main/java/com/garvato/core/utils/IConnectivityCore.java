/*
 * Core component contract whose nested enum lists the four connectivity states passed to clients.
 */
package com.garvato.core.utils;

import com.garvato.core.CoreComponent;

public interface IConnectivityCore extends CoreComponent {

    public static enum ConnectivityState {
        NetworkUnavailable,
        ConnectedViaMobile, ConnectedViaWifi, ConnectedViaOther
    }
}

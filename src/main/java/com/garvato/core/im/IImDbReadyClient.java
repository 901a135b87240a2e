/*
 * Listener told, with an item name, that the login database is ready.
 */
package com.garvato.core.im;

import com.garvato.core.ICoreClient;

public interface IImDbReadyClient extends ICoreClient {
    void onLoginDbReady(String itemName);
}

package com.garvato.core.live;

import com.garvato.core.ICoreClient;

/**
 * Told by the live service when the home lists should load again.
 */
public interface INotifyLoadClient extends ICoreClient {
    void onNotifyLoad(boolean load);
}

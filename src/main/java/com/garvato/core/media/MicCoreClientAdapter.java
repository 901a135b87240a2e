package com.garvato.core.media;

import com.garvato.core.ICoreClient;

/**
 * Empty defaults for the mic events, so a client overrides only what it needs.
 */
public abstract class MicCoreClientAdapter implements ICoreClient {

    /**
     * The user picked a place on the mic.
     */
    public void onUItemSelected(MicPosInfo micPosInfo) {
    }
}

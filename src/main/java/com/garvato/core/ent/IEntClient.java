/*
 * Callbacks invoked on registered clients for decoded replies, failed requests and service
 * connection state changes.
 */
package com.garvato.core.ent;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.protos.EntProtocol;

public interface IEntClient extends ICoreClient {
    void onReceive(EntProtocol protocol);

    void onError(EntProtocol request, EntError error);

    void onSvcConnectChange(SvcConnectState state);

    enum SvcConnectState {
        STATE_INIT(0),
        STATE_CONNECTED(1),
        STATE_READY(2),
        STATE_ERROR(3),
        STATE_UNKNOW_ERROR(4);
        private SvcConnectState(int state) {
            mState = state;
        }

        public static SvcConnectState toSvcConnectState(int state) {
            // Maps by position in values(), so the declaration order must match codes 0 to 4; for
            // example 2 gives STATE_READY and 7 gives STATE_UNKNOW_ERROR, and mState is not
            // consulted.
            if (state >= 0 && state <= 4)
                return SvcConnectState.values()[state];
            else
                return STATE_UNKNOW_ERROR;
        }

        private int mState;
    }

}

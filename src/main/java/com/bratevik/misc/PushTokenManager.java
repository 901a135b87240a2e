/*
 * Keeps one lazily created PushTokenManager that sends the device id and push token as an
 * AckPacket, code 0 for added and 1 otherwise. init must run first: it supplies the ChannelApi
 * that sendToken needs and registers the login listener that sets loggedIn. setToken,
 * enablePending, sendLogout and a login each send only once a token exists.
 */
package com.bratevik.misc;

import android.util.Log;

import com.yy.mobile.SdkEventBus;
import com.bratevik.protocol.AckPacket;
import com.bratevik.protocol.ChannelApi;

public final class PushTokenManager {

    private static PushTokenManager instance;
    public static PushTokenManager getInstance() {
        if (instance == null) {
            instance = new PushTokenManager();
        }
        return instance;
    }

    private PushTokenManager() {
    }

    private byte[] deviceId;
    public final void setDeviceId(final byte[] id) {
        deviceId = id;
    }

    private ChannelApi tokenSender;
    public final void init(final ChannelApi channelApi, final SdkEventBus eventBus) {
        this.tokenSender = channelApi;
        eventBus.addHandler(new PushLoginListener(this));
    }

    boolean loggedIn;

    /**
     * Without init tokenSender is null and the call does nothing, so the token is not resent until
     * a later trigger.
     */
    void sendToken(final boolean added) {
        if (this.tokenSender != null) {
            AckPacket ackPacket = new AckPacket();
            ackPacket.dataA = deviceId;
            ackPacket.dataB = this.token;
            if (added) {
                ackPacket.code = 0;
            } else {
                ackPacket.code = 1;
            }
            this.tokenSender.sendPacket(ackPacket);
            Log.i(this.getClass().getName(), "token sent. cmd = " + ackPacket.code);
        }
    }

    byte[] token;
    public final void setToken(final byte[] tk) {
        this.token = tk;
        if (this.token != null) {
            if (this.loggedIn) {
                this.sendToken(true);
            } else if (true == this.pending) {
                this.sendToken(false);
            }
        }
    }

    private boolean pending = false;
    public final void enablePending() {
        this.pending = true;
        if (this.token != null) {
            this.sendToken(true);
        }
    }

    public final void sendLogout() {
        if (this.token != null) {
            this.sendToken(false);
        }
    }
}

/*
 * Drives PushTokenManager through an SdkEventBus and a stub ChannelApi that records sent packets,
 * to check that a stored token is only sent after a login result with code 200.
 */
package com.bratevik.misc;

import android.os.Looper;

import com.bratevik.base.ChannelListener;
import com.bratevik.base.ChannelMessage;
import com.bratevik.base.EventBridge;
import com.bratevik.protocol.AckPacket;
import com.bratevik.protocol.ChannelApi;
import com.bratevik.protocol.LoginResp;
import com.yy.mobile.SdkEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushLoginTest {

    final List<ChannelMessage> sent = new ArrayList<ChannelMessage>();

    /**
     * Stub whose only effect is to collect every packet passed to sendPacket; the other methods
     * return null or do nothing.
     */
    private final ChannelApi api = new ChannelApi() {
        @Override
        public byte[] encode(String msg) {
            return null;
        }

        @Override
        public byte[] readData() {
            return null;
        }

        @Override
        public void sendPacket(ChannelMessage packet) {
            sent.add(packet);
        }

        @Override
        public void setEventListener(ChannelListener listener) {
        }

        @Override
        public void setMode(int mode) {
        }

        @Override
        public void addEventHandler(SdkEventBus bus) {
        }
    };

    private static LoginResp login(int code) {
        LoginResp res = new LoginResp();
        res.code = code;
        return res;
    }

    @Test
    public void aSuccessfulLoginEventOnTheBusSendsTheKnownToken() {
        SdkEventBus bus = new SdkEventBus();
        PushTokenManager manager = PushTokenManager.getInstance();
        manager.init(api, bus);
        manager.setDeviceId("device".getBytes());
        // Before login and without pending, a token is only kept.
        manager.setToken("token".getBytes());
        // The login manager's events reach the bus as 10000 + type: a login result is 10001.
        EventBridge loginEvents = new EventBridge(bus, 10000);
        // A login result with code 500 must send nothing, so the stored token stays unsent.
        loginEvents.onEvent(login(500));
        // Runs the tasks queued on the main looper so any delivery from the bus has happened
        // before the size is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sent.size());

        // Code 200 leads to exactly one packet; the cast below fails if it is not an AckPacket,
        // which must carry code 0 and the token bytes set earlier.
        loginEvents.onEvent(login(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        AckPacket ack = (AckPacket) sent.get(0);
        assertEquals(0, ack.code);
        assertEquals("token", new String(ack.dataB));
    }
}

/*
 * Feeds MessageModule raw payloads by event type and checks that decoded packets reach a
 * registered handler, that unknown types are dropped, and that short payloads throw
 * BufferUnderflowException without posting anything. Payloads are built with
 * ImPacketRoundTripTest.le.
 */
package com.im.message;

import static com.im.protocol.ImPacketRoundTripTest.le;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bratevik.base.ChannelEvent;
import com.im.net.packet.SingleValuePacket;
import com.im.net.packet.TextPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    @Test
    public void receivedPacketsReachTheWatchersAndShortOnesThrow() {
        MessageModule module = new MessageModule(null);
        List<ChannelEvent> events = new ArrayList<>();
        // Handlers here are called straight from onData, so events can be checked as soon as it
        // returns.
        module.addHandler(events::add);

        // Type 83 decodes four ints and a string into a TextPacket, whose category is expected to
        // be 100.
        module.onData(83, le(1, 2, 3, 4, "text"));
        TextPacket text = (TextPacket) events.get(0);
        assertEquals(100, text.getCategory());
        assertEquals(83, text.getEventType());
        assertEquals(4, text.fourthValue);
        assertEquals("text", text.text);
        module.onData(61, le(5));
        assertEquals(5, ((SingleValuePacket) events.get(1)).value);
        // A type with no decoder is dropped.
        module.onData(2, le(1));
        assertEquals(2, events.size());

        // A short payload, or a string longer than what is left, throws to the caller and posts
        // nothing.
        byte[][] shortOnes = {le(1, 2), le(1, 2, 3, 4, (short) 50, (byte) 'x')};
        for (byte[] payload : shortOnes) {
            try {
                module.onData(83, payload);
                fail();
            } catch (BufferUnderflowException expected) {
                assertEquals(2, events.size());
            }
        }
    }
}

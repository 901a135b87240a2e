/*
 * Pushes fields with a ChannelMessage writer in the order each response decoder reads them,
 * marshalls, decodes and checks the fields, and checks the bytes and type numbers requests
 * produce. The one writer w is reused across blocks, so the asserts only hold if each marshall
 * leaves it empty for the next payload. The blocks cover login and user info answers, session
 * events that start with a message string, map-based requests, and mic lists with short or
 * inconsistent payloads.
 */
package com.bratevik.protocol;

import com.bratevik.base.ChannelMessage;
import com.bratevik.base.ProtocolReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.BufferUnderflowException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PacketCodecTest {

    // Writes a payload the way the native side lays it out, through the requests' own push forms.
    private static ChannelMessage writer() {
        return new ChannelMessage() {
        };
    }

    @Test
    public void loginEventsReadTheirFieldsAndAnswerAsCommandZero() {
        ChannelMessage w = writer();
        w.pushInt(200);
        w.pushBool(true);
        LoginResp login = new LoginResp();
        login.unmarshall(w.marshall());
        assertEquals(200, login.code);
        assertTrue(login.anonymous);
        // Command 0 and type 1; with the base of 10000 used on the bus this is event 10001.
        assertEquals(0, login.getCmd());
        assertEquals(1, login.getType());

        // UserInfoModRes payload: result code, limit end time string, a count of 2, then int key
        // and bytes value pairs, so props maps 1 to nick and 2 to sign.
        w.pushInt(0);
        w.pushString("1.2");
        w.pushInt(2);
        w.pushInt(1);
        w.pushBytes("nick".getBytes());
        w.pushInt(2);
        w.pushBytes("sign".getBytes());
        UserInfoModRes mod = new UserInfoModRes();
        mod.decode(w.marshall());
        assertEquals(0, mod.resCode);
        assertEquals("1.2", new String(mod.limitEndTime));
        assertEquals("sign", new String(mod.props.get(2)));
        // The type here excludes the base: 16 plus 10000 gives the bus id 10016.
        assertEquals(10016, 10000 + mod.getType());

        // The dispatcher decodes 999 as ControlResp; the media call reads it as SubChannelEvent.
        w.pushInt(77);
        ControlResp control = new ControlResp();
        control.unmarshall(w.marshall());
        // The cast only passes because ControlResp is a SubChannelEvent, so one decoded object
        // serves both readers.
        assertEquals(77, ((SubChannelEvent) control).subChannelId);

        // A leading int, a group count of 1, a property count of 1, then the property name as a
        // string and its value as bytes.
        w.pushInt(5);
        w.pushInt(1);
        w.pushInt(1);
        w.pushString("nick");
        w.pushBytes("bob".getBytes());
        MapListResp list = new MapListResp();
        list.unmarshall(w.marshall());
        assertEquals(1, list.groups.length);
        assertEquals("bob", new String(list.groups[0].properties.get("nick")));

        // A group count that the payload cannot hold yields no groups; a cut packet throws.
        w.pushInt(5);
        w.pushInt(1000);
        list.unmarshall(w.marshall());
        assertEquals(0, list.groups.length);
        try {
            // Two bytes cannot hold the four-byte code, so the read underflows.
            new LoginResp().unmarshall(new byte[]{(byte) 200, 0});
            fail();
        } catch (BufferUnderflowException expected) {
        }
    }

    @Test
    public void sessionEventsReadTheMessageStringFirstWhicheverMethodTheyOverride() {
        // After the message string, ChannelBlobResp reads uid, top sid, sid and reason, then one
        // group with one blob under key 7.
        ChannelMessage w = writer();
        w.pushString("msg");
        w.pushInt(9);
        w.pushInt(100);
        w.pushInt(101);
        w.pushInt(3);
        w.pushInt(1);
        w.pushInt(1);
        w.pushInt(7);
        w.pushBytes("hi".getBytes());
        // ChannelBlobResp overrides unmarshall, the router calls decode.
        ChannelBlobResp blob = new ChannelBlobResp();
        blob.decode(w.marshall());
        assertEquals(9, blob.uid);
        assertEquals(100, blob.topSid);
        assertEquals(101, blob.sid);
        assertEquals(3, blob.reason);
        assertEquals("hi", new String(blob.groups[0].blobs.get(7)));
        // Unlike UserInfoModRes, getType already includes the base and returns 10030.
        assertEquals(1, blob.getCmd());
        assertEquals(10030, blob.getType());

        // SessionJoinRes: message, success flag, error id 200, then three ints of which the last
        // is read as subSid.
        w.pushString("msg");
        w.pushBool(true);
        w.pushInt(200);
        w.pushInt(100);
        w.pushInt(5);
        w.pushInt(101);
        SessionJoinRes join = new SessionJoinRes();
        join.decode(w.marshall());
        assertTrue(join.success);
        assertEquals(200, join.errorId);
        assertEquals(101, join.subSid);

        // A negative user count yields an empty users array rather than an error.
        w.pushString("");
        w.pushInt(-1);
        SubscriptionRes sub = new SubscriptionRes();
        sub.decode(w.marshall());
        assertEquals(0, sub.users.length);
    }

    @Test
    public void requestsWriteTheirFieldsThenTheBaseFields() {
        // The encoding puts the request's own 7 first, then the map as a count and pairs with key
        // 1 before key 2 though 2 was put first, then 100 and the text last.
        ReqIntMap map = new ReqIntMap(100, 7);
        map.map.put(2, 20);
        map.map.put(1, 10);
        map.setText("t");
        ProtocolReader r = new ProtocolReader();
        r.decode(map.encode());
        assertEquals(7, r.readInt());
        assertEquals(2, r.readInt());
        assertEquals(1, r.readInt());
        assertEquals(10, r.readInt());
        assertEquals(2, r.readInt());
        assertEquals(20, r.readInt());
        assertEquals(100, r.readInt());
        assertEquals("t", r.readString());
        assertEquals(1, map.getModuleType());
        assertEquals(110, map.getRequestType());

        NetworkChange change = new NetworkChange(2);
        // Six bytes: the value 2 as a little-endian int, then two zero bytes.
        assertArrayEquals(new byte[]{2, 0, 0, 0, 0, 0}, change.encode());
        assertEquals(0, change.getModuleType());
        assertEquals(3, change.getRequestType());
    }

    @Test
    public void micListsNeedTheHeaderAndSurviveABadCount() {
        SessMicInfo shortInfo = new SessMicInfo();
        shortInfo.unmarshall(new byte[9]);
        assertTrue(shortInfo.micList.isEmpty());

        ChannelMessage w = writer();
        for (int i = 0; i < 5; i++) {
            w.pushShort((short) 0);
        }
        w.pushIntArray(new int[]{4, 5});
        SessMicInfo info = new SessMicInfo();
        info.unmarshall(w.marshall());
        assertEquals("[4, 5]", info.micList.toString());

        for (int i = 0; i < 5; i++) {
            w.pushShort((short) 0);
        }
        // SessMultiMicInfo is given a first int of 3 but only one int after it, and keeps an empty
        // list instead of failing.
        w.pushInt(3);
        w.pushInt(4);
        SessMultiMicInfo bad = new SessMultiMicInfo();
        bad.unmarshall(w.marshall());
        assertTrue(bad.micList.isEmpty());
    }
}

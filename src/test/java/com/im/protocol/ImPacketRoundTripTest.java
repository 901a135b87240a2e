/*
 * Encodes IM request packets and decodes response packets, checking both the exact bytes written
 * and the fields read back. Expected and input bytes are built with le, which lays values out
 * little-endian by their boxed type. Several checks feed one packet's encoded output straight into
 * another packet's decode, so the two layouts must stay in step. le is public and static because
 * MessageDispatcherTest uses it to build its payloads.
 */
package com.im.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratevik.base.h;
import com.im.e.b.message.IdListRequest;
import com.im.e.b.message.MultiListInfo;
import com.im.net.packet.MapIntAccountPacket;
import com.im.protocol.message.cmd.BatchRequest;
import com.im.protocol.message.cmd.DetailResponse;
import com.im.protocol.message.cmd.ItemMapResponse;
import com.im.protocol.message.cmd.ListPageResponse;
import com.im.protocol.message.cmd.ListResponse;
import com.im.protocol.message.cmd.LoginRequest;
import com.im.protocol.message.cmd.MapRequest;
import com.im.protocol.message.cmd.MapResponse;
import com.im.protocol.message.cmd.SendGrpChatMsgRequest;
import com.im.protocol.messages.DetailedInfoPacket;
import com.im.protocol.messages.IntPairPacket;
import com.im.protocol.messages.QuadIntPacket;
import com.im.protocol.messages.SessionInfoPacket;
import com.im.protocol.messages.StringPairPacket;
import com.im.protocol.messages.UserProfilePacket;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeMap;

/**
 * The packets the IM cores send and read, written and read back in the little-endian form.
 */
public class ImPacketRoundTripTest {

    // Little-endian values in order: Integer 4 bytes, Long 8, Short 2, Byte 1, a String after a
    // 16-bit length in UTF-8, a byte[] as it is.
    public static byte[] le(Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object v : values) {
            // Eight bytes fit the widest type, a Long.
            ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            if (v instanceof Integer) {
                b.putInt((Integer) v);
            } else if (v instanceof Long) {
                b.putLong((Long) v);
            } else if (v instanceof Short) {
                b.putShort((Short) v);
            } else if (v instanceof Byte) {
                b.put((Byte) v);
            } else if (v instanceof String) {
                byte[] s = ((String) v).getBytes(StandardCharsets.UTF_8);
                // The length goes low byte first; "好友" is 6 UTF-8 bytes, so it is written as 06 00
                // followed by the six bytes.
                out.write((byte) s.length);
                out.write((byte) (s.length >> 8));
                out.write(s, 0, s.length);
            } else {
                // Any type not handled above is treated as byte[]: another type throws
                // ClassCastException and null throws NullPointerException.
                out.write((byte[]) v, 0, ((byte[]) v).length);
            }
            out.write(b.array(), 0, b.position());
        }
        return out.toByteArray();
    }

    /**
     * The text goes into nickname and the nick into avatarUrl, and the later asserts read them
     * back from those same fields.
     */
    private static StringPairPacket clientMsg(String text, String nick, int level) {
        StringPairPacket p = new StringPairPacket();
        p.nickname = text;
        p.avatarUrl = nick;
        p.level = level;
        return p;
    }

    @Test
    public void oneToOneMessagesGoOutAndComeBack() {
        LoginRequest send = new LoginRequest(7, 1, 9, "hé");
        assertEquals(100, send.getModuleId());
        assertEquals(2, send.getCmd());
        // Four bytes, 'h' and 'é' as UTF-16LE code units, after the 32-bit length 4.
        byte[] text = le(4, new byte[] {'h', 0, (byte) 0xE9, 0});
        byte[] sent = send.encode();
        // The text goes after a 32-bit length in UTF-16LE, then a bool and three bytes.
        assertArrayEquals(le(7, 1, 9, 0, text, (byte) 1, (byte) 0, (byte) 0, (byte) 0), sent);

        // A pull result carries the text in the same form.
        MapResponse pulled = new MapResponse();
        pulled.decode(le(11, 12, 1, 42, 1, (byte) 1, (byte) 3, 4, 5, 6L, -1, 8, 9, text));
        assertEquals(100, pulled.getCategory());
        assertEquals(75, pulled.getEventType());
        assertEquals(12, pulled.flag);
        DetailedInfoPacket item = pulled.rewardMap.get(42).items.get(0);
        assertEquals("hé", item.title);
        assertEquals(3, item.mode);
        assertEquals(6L, item.timestamp);
        // The -1 in the input is read as unsigned 32 bits, giving 2^32 − 1 = 4294967295.
        assertEquals(4294967295L, item.getStartTick());

        // Read info goes out as a map of pairs, each written into the request's buffer.
        IntPairPacket pair = new IntPairPacket();
        pair.groupId = 2;
        pair.itemId = 3;
        TreeMap<Integer, IntPairPacket> readInfo = new TreeMap<>();
        readInfo.put(1, pair);
        byte[] readBody = new MapRequest(readInfo).encode();
        // A count of 1, the key 1, then the pair's 2 and 3.
        assertArrayEquals(le(1, 1, 2, 3), readBody);
        ItemMapResponse back = new ItemMapResponse();
        back.decode(readBody);
        assertEquals(3, back.itemMap.get(1).minor);
        // A null map is sent as an empty one.
        assertArrayEquals(le(0), new MapRequest(null).encode());
    }

    @Test
    public void groupMessagesGoOutAndComeBack() {
        // The encoded request is expected to hold the constructor's three numbers and then its
        // three strings, in order, with the strings read back as UTF-8.
        SendGrpChatMsgRequest send = new SendGrpChatMsgRequest(1, 2, 3, "hi", "nick", "7");
        h body = new h();
        body.a(send.encode());
        assertEquals(1, body.i());
        assertEquals(2, body.i());
        assertEquals(3, body.i());
        assertEquals("hi", body.b("UTF-8"));
        assertEquals("nick", body.b("UTF-8"));
        assertEquals("7", body.b("UTF-8"));

        // A received message ends with the client message a StringPairPacket writes.
        byte[] clientMsg = clientMsg("你好", "nick", 5).a();
        // "你好" is 6 UTF-8 bytes, so the form is 06 00, the text, 04 00, "nick", then the 32-bit 5.
        assertArrayEquals(le("你好", "nick", 5), clientMsg);
        DetailResponse received = new DetailResponse();
        // The client message is appended after the five ints and the long, and the 99L is expected
        // to come back as timeout.
        received.decode(le(1, 2, 3, 4, 5, 99L, clientMsg));
        assertEquals(99L, received.timeout);
        assertEquals("你好", received.reward.nickname);
        assertEquals(5, received.reward.level);

        // Unread messages come as a list of entries, each with its client message.
        ListResponse unread = new ListResponse();
        unread.decode(le(1, 20, 1, 1, 8, 1600, 1600000L, clientMsg));
        SessionInfoPacket entry = unread.entries.get(0);
        assertEquals(1600, entry.timeStamp);
        assertEquals(1600000L, entry.msgTimestamp);
        assertEquals("nick", entry.detail.avatarUrl);

        // Read acks go out as a group id and a list of quads, the layout a list page comes back in.
        QuadIntPacket quad = new QuadIntPacket();
        quad.left = 10;
        quad.top = 11;
        quad.right = 12;
        quad.bottom = 13;
        ListPageResponse page = new ListPageResponse();
        // The same quad is listed twice, and the asserts expect a BatchRequest's bytes to decode
        // as a page with sequence 4 and two quads.
        page.decode(new BatchRequest(4, Arrays.asList(quad, quad)).encode());
        assertEquals(4, page.sequence);
        assertEquals(2, page.list.size());
        assertEquals(13, page.list.get(1).bottom);
    }

    @Test
    public void friendListsComeBack() {
        MultiListInfo lists = new MultiListInfo();
        // The asserts expect the first encoded id list to come back as friendIds and the empty one
        // as blockIds, then one entry keyed 9 with the numbers 4 and 5, then one label keyed 9.
        lists.decode(le(new IdListRequest(Arrays.asList(1, 2)).encode(),
                new IdListRequest(Collections.<Integer>emptyList()).encode(),
                1, 9, 2, 4, 5,
                1, 9, "好友"));
        assertEquals(17, lists.getEventType());
        assertEquals(Arrays.asList(1, 2), lists.friendIds);
        assertTrue(lists.blockIds.isEmpty());
        assertEquals(Arrays.asList(4, 5), lists.friends.get(9).numbers);
        assertEquals("好友", lists.labels.get(9));
    }

    @Test
    public void groupInfoComesBack() {
        UserProfilePacket group = new UserProfilePacket();
        group.userId = 3;
        group.nickname = "群";
        group.avatar = "a.png";
        group.tag = -2;
        group.isFriend = true;
        group.createTime = 77;
        MapIntAccountPacket infos = new MapIntAccountPacket();
        // A single entry keyed 3; the signature, never set, is expected back as "", and isOnline
        // as false.
        infos.decode(le(1, 3, group.a()));
        UserProfilePacket back = infos.entries.get(3);
        assertEquals("群", back.nickname);
        assertEquals("", back.signature);
        assertEquals("a.png", back.avatar);
        assertEquals(-2, back.tag);
        assertTrue(back.isFriend && !back.isOnline);
        assertEquals(77, back.createTime);
    }
}

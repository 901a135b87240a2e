/*
 * Checks the protocol's unsigned wrappers and its little-endian binary encoding. Values are
 * written with Marshaller or a message's write into a ProtoBuffer, and read back with ProtoReader
 * or a message's read, so each case is a round trip through one byte layout. Strings and byte
 * arrays carry a Uint32 length prefix. A read past the end raises BufferUnderflowException instead
 * of returning partial data.
 */
package com.yy.mobile.yyprotocol.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvato.core.channel.miccard.MicCardQueryRes;
import com.garvato.core.flower.FlowerBroadcastEvent;
import com.garvato.core.flower.FlowerBroadcastMsg;
import com.garvato.core.gift.UnionEffectsStatusMobRsp;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;

import org.junit.Test;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtoMarshalTest {

    /**
     * Serializes a message through its own write into a new buffer and returns the bytes.
     */
    private static byte[] write(Marshallable message) {
        ProtoBuffer buffer = new ProtoBuffer();
        message.write(buffer);
        return buffer.toByteArray();
    }

    @Test
    public void valuesAreUnsignedAndEqualOnlyToTheirOwnType() {
        // All 32 bits set: longValue reads them unsigned as 4294967295, intValue gives the raw
        // signed -1, and toString prints the unsigned form.
        Uint32 max = new Uint32(-1);
        assertEquals(4294967295L, max.longValue());
        assertEquals(-1, max.intValue());
        assertEquals("4294967295", max.toString());
        assertEquals(Uint32.toUInt(4294967295L), max);
        assertEquals("18446744073709551615", Uint64.toUInt(-1).toString());
        // Uint16 keeps only the low 16 bits of -1, which gives 65535, while Int64 stays signed.
        assertEquals(65535, new Uint16(-1).intValue());
        assertEquals("-5", Int64.toUInt(-5).toString());

        // Dispatch compares types with equals and keys maps with them.
        assertFalse(new Uint16(1).equals(new Uint32(1)));
        // Equal numbers of different widths are not equal, but equal Uint32 values hash alike, so
        // a newly made key still finds the entry.
        Map<Uint32, String> byKey = new HashMap<>();
        byKey.put(new Uint32(1001), "a");
        assertEquals("a", byKey.get(Uint32.toUInt(1001)));
    }

    @Test
    public void scalarsRoundTripLittleEndianWithUint32Lengths() {
        Marshaller m = new Marshaller();
        m.pushUint32(new Uint32(0x04030201));
        m.push("é");
        m.write(Uint64.toUInt(-2));
        m.pushInt64(new Int64(-3));
        m.writeBytes(new byte[] {9, 8});
        m.writeString("");
        byte[] data = m.toBytes();
        // 0x04030201 is written low byte first as 1, 2, 3, 4; é is two UTF-8 bytes, so its length
        // prefix is 2, 0, 0, 0, followed by 0xC3 and 0xA9.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 2, 0, 0, 0, (byte) 0xC3, (byte) 0xA9}, Arrays.copyOf(data, 10));

        // Reads must follow the write order, because the values carry no tags. Here pop and read
        // calls are mixed against push and write calls for the same encodings.
        ProtoReader r = new ProtoReader(data);
        assertEquals(new Uint32(0x04030201), r.popUint32());
        assertEquals("é", r.readString());
        assertEquals(Uint64.toUInt(-2), r.readUint64());
        assertEquals(new Int64(-3), r.popInt64());
        assertArrayEquals(new byte[] {9, 8}, r.popBytes());
        assertEquals("", r.popString());

        // Uint16 and bool are only read: two bytes and one byte.
        ProtoReader raw = new ProtoReader(new byte[] {(byte) 0xFF, 0x7F, 1, 0});
        // The bytes 0xFF and 0x7F, read little-endian, give 0x7FFF; the next bytes, 1 and 0, read
        // as true and then false.
        assertEquals(new Uint16(0x7FFF), raw.popUint16());
        assertTrue(raw.popBool());
        assertFalse(raw.readBool());

        // A nested structure reads back what it wrote.
        ShenquCommentMarshall comment = new ShenquCommentMarshall();
        comment.uid = new Uint32(7);
        // An id above 32 bits checks that the high word survives the round trip.
        comment.commentId = Uint64.toUInt(1L << 40);
        comment.userName = "user";
        comment.comContent = "text";
        Marshaller cm = new Marshaller();
        comment.marshall(cm);
        ShenquCommentMarshall back = new ShenquCommentMarshall();
        back.unmarshall(new ProtoReader(cm.toData()));
        assertEquals(Long.valueOf(1L << 40), back.getCommentId());
        assertEquals("text", back.comContent);
    }

    @Test
    public void containersRoundTripThroughTheMessages() {
        // A list of nested structures and string maps (marshall/unmarshall form).
        FlowerBroadcastMsg msg = new FlowerBroadcastMsg();
        for (int i = 1; i <= 2; i++) {
            FlowerBroadcastEvent event = new FlowerBroadcastEvent();
            event.num = new Uint32(i);
            event.fromName = "from" + i;
            event.extendInfo.put("k" + i, "v" + i);
            msg.events.add(event);
        }
        msg.extendInfo.put("x", "y");
        FlowerBroadcastMsg msgBack = new FlowerBroadcastMsg();
        msgBack.read(new ProtoBuffer(write(msg)));
        assertEquals(2, msgBack.events.size());
        assertEquals(new Uint32(2), msgBack.events.get(1).num);
        assertEquals("from2", msgBack.events.get(1).fromName);
        assertEquals("v2", msgBack.events.get(1).extendInfo.get("k2"));
        assertEquals("y", msgBack.extendInfo.get("x"));

        // A Uint32 list and Uint32-to-Uint32 maps (encode/decode form).
        UnionEffectsStatusMobRsp union = new UnionEffectsStatusMobRsp();
        union.currentUnionIds.add(new Uint32(5));
        Map<Uint32, Uint32> inner = new HashMap<>();
        inner.put(new Uint32(7), new Uint32(1));
        union.unionStatus.put(new Uint32(5), inner);
        UnionEffectsStatusMobRsp unionBack = new UnionEffectsStatusMobRsp();
        unionBack.read(new ProtoBuffer(write(union)));
        // List and map equality compares contents, so equal Uint32 keys and values make the
        // decoded containers match the originals.
        assertEquals(union.currentUnionIds, unionBack.currentUnionIds);
        assertEquals(union.unionStatus, unionBack.unionStatus);

        // A list of Uint32-keyed maps (marshal/unmarshal form, receive only).
        Marshaller m = new Marshaller();
        // The bytes are built by hand in the order MicCardQueryRes reads them. After the leading
        // Uint32 fields, the list of maps is a count of 1, an entry count of 1, the key 3 and the
        // value url, and a string map follows.
        for (int i = 0; i < 4; i++) {
            m.pushUint32(new Uint32(i));
        }
        m.pushUint32(new Uint32(1));
        m.pushUint32(new Uint32(1));
        m.pushUint32(new Uint32(3));
        m.pushString("url");
        Map<String, String> extras = new HashMap<>();
        extras.put("a", "b");
        ProtoListUtils.writeMap(m, extras);
        MicCardQueryRes card = new MicCardQueryRes();
        card.read(new ProtoBuffer(m.toBytes()));
        assertEquals(new Uint32(3), card.extra);
        assertEquals("url", card.urlMaps.get(0).get(new Uint32(3)));
        assertEquals(extras, card.extras);

        // String-keyed map lists and Uint32-keyed maps of structures.
        Marshaller lm = new Marshaller();
        // Each container again starts with its count: one string map, then a map of one entry
        // keyed 9 that holds a marshalled event.
        lm.pushUint32(new Uint32(1));
        ProtoListUtils.marshalStringMap(lm, extras);
        lm.pushUint32(new Uint32(1));
        lm.pushUint32(new Uint32(9));
        msg.events.get(0).marshall(lm);
        ProtoReader lr = new ProtoReader(lm.toBytes());
        List<Map<String, String>> maps = new ArrayList<>();
        // Both reads take from the same reader in turn, so the map list has to be read before the
        // structure map.
        ProtoMapReader.unmarshalMapList(lr, maps);
        assertEquals(extras, maps.get(0));
        Map<Uint32, FlowerBroadcastEvent> events = new HashMap<>();
        ProtoUnmarshalUtils.readMap(lr, events, FlowerBroadcastEvent.class);
        assertEquals("from1", events.get(new Uint32(9)).fromName);
    }

    @Test
    public void aShortReadThrowsBufferUnderflow() {
        FlowerBroadcastMsg msg = new FlowerBroadcastMsg();
        msg.events.add(new FlowerBroadcastEvent());
        byte[] data = write(msg);
        try {
            // Dropping the last byte of a valid message leaves the final field read short.
            new FlowerBroadcastMsg().read(new ProtoBuffer(Arrays.copyOf(data, data.length - 1)));
            fail();
        } catch (BufferUnderflowException expected) {
        }
        // A length past the end of the data fails before any bytes are taken.
        ProtoReader r = new ProtoReader(new byte[] {5, 0, 0, 0, 'a', 'b'});
        // The prefix claims 5 bytes, but only 2 follow.
        try {
            r.popString();
            fail();
        } catch (BufferUnderflowException expected) {
        }
        try {
            // Three bytes cannot fill a four-byte Uint32.
            new ProtoReader(new byte[] {1, 2, 3}).popUint32();
            fail();
        } catch (BufferUnderflowException expected) {
        }
    }
}

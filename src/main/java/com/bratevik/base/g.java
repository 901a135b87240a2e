package com.bratevik.base;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event of the IM SDK: b() is its type and c() its category. It reads its fields in the codec
 * of h, under the short names and the long ones its packets use. decode, unmarshall and unmarshal
 * read the same packet and reach an override of a(byte[]) or of decode.
 */
public abstract class g extends ChannelEvent {

    public abstract int b();

    public abstract int c();

    /**
     * b and c feed getType and getCmd, so these events are dispatched like any ChannelEvent.
     */
    @Override
    public int getType() {
        return b();
    }

    @Override
    public int getCmd() {
        return c();
    }

    public void unmarshal(byte[] data) {
        decode(data);
    }

    /**
     * The chain runs unmarshal, decode, unmarshall, a(byte[]), ChannelEvent.unmarshall. An
     * override anywhere along it runs for all three entry points.
     */
    @Override
    public void unmarshall(byte[] data) {
        a(data);
    }

    public void a(byte[] data) {
        super.unmarshall(data);
    }

    public int i() {
        return readInt();
    }

    public long j() {
        // This reads eight little-endian bytes. ProtocolReader has no long read.
        return buffer.getLong();
    }

    public short h() {
        return buffer.getShort();
    }

    public byte e() {
        return readByte();
    }

    public boolean d() {
        return readBoolean();
    }

    public String b(String charset) {
        // The statics of h share this buffer and move its position on, so these reads stay in
        // order with the int reads.
        return h.readString(buffer, charset, false);
    }

    public String c(String charset) {
        return h.readString(buffer, charset, true);
    }

    public Object a(Class<?> valueClass) {
        return h.read(buffer, valueClass);
    }

    public Collection<?> a(Class<?> collectionClass, Class<?> elementClass) {
        return h.readCollection(buffer, collectionClass, elementClass);
    }

    public <K, V> Map<K, V> b(Class<K> keyClass, Class<V> valueClass) {
        return h.readMap(buffer, keyClass, valueClass);
    }

    public long readLong() {
        return j();
    }

    public String readString(String charset) {
        return b(charset);
    }

    /**
     * This is the same 16-bit form as readString; the 32-bit form is readUtf.
     */
    public String readEncodedString(String charset) {
        return b(charset);
    }

    /**
     * The long form of a string: a 32-bit length.
     */
    public String readUtf(String charset) {
        return c(charset);
    }

    public Object readObject(Class<?> valueClass) {
        return a(valueClass);
    }

    public Collection<?> readCollection(Class<?> collectionClass, Class<?> elementClass) {
        return a(collectionClass, elementClass);
    }

    public Collection<?> readList(Class<?> collectionClass, Class<?> elementClass) {
        return a(collectionClass, elementClass);
    }

    public <K, V> Map<K, V> readMap(Class<K> keyClass, Class<V> valueClass) {
        return b(keyClass, valueClass);
    }

    /**
     * A map whose strings go after the length each ELenType names; other values are read plain.
     */
    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> readMapWithLen(Class<K> keyClass, Marshallable.ELenType keyLen, String keyCharset,
            Class<V> valueClass, Marshallable.ELenType valueLen, String valueCharset) {
        Map<K, V> map = new LinkedHashMap<K, V>();
        // The count is signed, so zero or a negative count gives an empty map. A repeated key
        // keeps its first position but takes the later value.
        int count = buffer.getInt();
        for (int n = 0; n < count; n++) {
            K key = (K) readWithLen(keyClass, keyLen, keyCharset);
            map.put(key, (V) readWithLen(valueClass, valueLen, valueCharset));
        }
        return map;
    }

    private Object readWithLen(Class<?> valueClass, Marshallable.ELenType len, String charset) {
        // charset applies only to E_SHORT strings. Every other case goes to h.read, which reads a
        // string as UTF-8 after a 16-bit length.
        if (valueClass == String.class && len == Marshallable.ELenType.E_SHORT) {
            return b(charset);
        }
        return h.read(buffer, valueClass);
    }
}

package com.bratevik.base;

import java.util.Collection;
import java.util.Map;

/**
 * A request of the IM SDK: b() is the module it goes to and c() its request type, which a request
 * gives as c(), getTypeId() or getType(). It writes its fields in the codec of h and returns
 * super.a() or super.encode(), which give the body.
 */
public abstract class i extends ChannelMessage {

    public abstract int b();

    /**
     * c, getTypeId and getType fall through in turn, so overriding any one of them sets the
     * request type that getCmd reports.
     */
    public int c() {
        return getTypeId();
    }

    public int getTypeId() {
        return getType();
    }

    @Override
    public int getModuleId() {
        return b();
    }

    @Override
    public int getCmd() {
        return c();
    }

    /**
     * encode reaches here, then a(), then ChannelMessage.marshall, so an override of a() also
     * shapes encode.
     */
    @Override
    public byte[] marshall() {
        return a();
    }

    public byte[] a() {
        return super.marshall();
    }

    public void a(int value) {
        pushInt(value);
    }

    public void a(byte value) {
        pushByte(value);
    }

    public void a(Boolean value) {
        pushBool(value);
    }

    /**
     * The long form of a string: a 32-bit length, then the bytes in the charset given.
     */
    public void a(String value, String charset) {
        // The result is assigned back because h.writeString may return a larger copy of the
        // buffer.
        buffer = h.writeString(buffer, value, charset, true);
    }

    public void a(Collection<?> values, Class<?> elementClass) {
        buffer = h.writeCollection(buffer, values, elementClass);
    }

    public void a(Map<?, ?> map, Class<?> valueClass) {
        buffer = h.writeMap(buffer, map, valueClass);
    }

    public void writeCollection(Collection<?> values, Class<?> elementClass) {
        a(values, elementClass);
    }

    public void writeList(Collection<?> values, Class<?> elementClass) {
        a(values, elementClass);
    }

    public void writeMap(Map<?, ?> map, Class<?> valueClass) {
        a(map, valueClass);
    }
}

package com.yy.mobile.yyprotocol.core;

/**
 * Holds the marshalled bytes of one message: a Marshallable writes its body into it and reads it
 * back from it.
 */
public class ProtoBuffer {

    private byte[] data;

    public ProtoBuffer() {
        // An empty array, so getData is non-null until setData passes null.
        this(new byte[0]);
    }

    public ProtoBuffer(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        // The stored array, not a copy; getBytes and toByteArray return the same one.
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getBytes() {
        return getData();
    }

    public void setBytes(byte[] data) {
        setData(data);
    }

    public byte[] toByteArray() {
        return getData();
    }
}

/*
 * Seven plain fields plus a nested ShortMapPacket, filled by one readFields routine from either a
 * byte array or a ByteBuffer after the matching super call.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 带名称、地址、描述和附加映射的信息消息包
 */
public class ReferencePacket extends h {
    public int major;
    public int minor;
    public String name;
    public String url;
    public String description;
    public byte type;
    public byte level;
    public ShortMapPacket payload;

    /**
     * 反序列化字段
     */
    private void readFields() {
        this.major = i();
        this.minor = i();
        this.name = b("utf-8");
        this.url = b("utf-8");
        this.description = b("utf-8");
        this.type = e();
        this.level = e();
        // The nested payload is built last, from its class, and cast back. It comes after the two
        // byte fields, type and level.
        this.payload = (ShortMapPacket) a(ShortMapPacket.class);
    }

    @Override
    public final void a(byte[] data) {
        super.a(data);
        readFields();
    }

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        readFields();
    }
}

/*
 * Seven fields filled by one readFields routine, called from both the byte-array override and the
 * ByteBuffer override right after the super call.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 带名称、地址和描述的信息消息包
 */
public class NamedInfoPacket extends h {
    public int code;
    public int status;
    public String name;
    public String url;
    public String description;
    public byte type;
    public byte rank;

    /**
     * 反序列化字段
     */
    private void readFields() {
        // Two ints, then three utf-8 strings, then two bytes. The same order must be used wherever
        // this layout is produced.
        this.code = i();
        this.status = i();
        this.name = b("utf-8");
        this.url = b("utf-8");
        this.description = b("utf-8");
        this.type = e();
        this.rank = e();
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

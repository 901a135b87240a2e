/*
 * Eight media fields, filled by identical bodies in the byte-array override and the ByteBuffer
 * override, each running after its super call.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

public class MixedMediaPacket extends h {
    public int width;
    public int height;
    public int bitrate;
    public String codec;
    public byte profile;
    public byte frameRate;
    public String url;
    public String token;

    @Override
    public final void a(byte[] data) {
        super.a(data);
        // The order is three ints, the utf-8 codec, the two bytes profile and frameRate, then url
        // and token. The b(ByteBuffer) body below repeats this order and must be kept in step with
        // it.
        width = i();
        height = i();
        bitrate = i();
        codec = b("utf-8");
        profile = e();
        frameRate = e();
        url = b("utf-8");
        token = b("utf-8");
    }

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        width = i();
        height = i();
        bitrate = i();
        codec = b("utf-8");
        profile = e();
        frameRate = e();
        url = b("utf-8");
        token = b("utf-8");
    }
}

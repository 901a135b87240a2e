/*
 * Both overrides assign major, minor and a utf-8 message in the same order after their super
 * calls. The two bodies are copies, so a change to one must be repeated in the other.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 整数和字符串消息包
 */
public class IntStringPacket extends h {
    public int major;
    public int minor;
    public String message;

    @Override
    public final void a(byte[] data) {
        super.a(data);
        major = i();
        minor = i();
        message = b("utf-8");
    }

    /** 反序列化消息 */
    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        major = i();
        minor = i();
        message = b("utf-8");
    }
}

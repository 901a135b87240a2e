/*
 * Assigns count, a utf-8 label and kind, in that order, after either super call.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 整数、字符串和类型组成的消息包
 */
public class SimplePacket extends h {
    public int count;
    public String label;
    public int kind;

    @Override
    public final void a(byte[] data) {
        super.a(data);
        count = i();
        label = b("utf-8");
        // kind is an int fed from the byte that e() returns, so it is sign-extended: a byte of -1
        // gives -1, not 255.
        kind = e();
    }

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        count = i();
        label = b("utf-8");
        kind = e();
    }
}

/*
 * Four ints that both write overrides pass in left, top, right, bottom order, and that
 * b(ByteBuffer) assigns back in that same order.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 四个整数值消息包
 */
public class QuadIntPacket extends h {
    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Here the field calls come after super.a(buffer), while a() makes them before super.a()
     * returns the array.
     */
    @Override
    public final void a(ByteBuffer buffer) {
        super.a(buffer);
        a(left);
        a(top);
        a(right);
        a(bottom);
    }

    @Override
    public final byte[] a() {
        a(left);
        a(top);
        a(right);
        a(bottom);
        return super.a();
    }

    /** 反序列化消息 */
    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        left = i();
        top = i();
        right = i();
        bottom = i();
    }
}

/*
 * Fills an int code and then three utf-8 strings, first, second and third, after super.b(buffer).
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

public class StringTriplePacket extends h {
    public int code;
    public String first;
    public String second;
    public String third;

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        code = i();
        first = b("utf-8");
        second = b("utf-8");
        third = b("utf-8");
    }
}

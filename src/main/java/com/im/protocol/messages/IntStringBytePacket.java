/*
 * Fills an int id, a utf-8 title and a byte state, in that order, after super.b(buffer).
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

public class IntStringBytePacket extends h {
    public int id;
    public String title;
    public byte state;

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        id = i();
        title = b("utf-8");
        state = e();
    }
}

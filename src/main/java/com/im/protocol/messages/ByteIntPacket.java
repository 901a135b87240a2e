/*
 * Fills an int field and then a byte field, in that order, after the inherited super.b(buffer)
 * step.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

public class ByteIntPacket extends h {
    public int value;
    public byte flag;

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        value = i();
        flag = e();
    }
}

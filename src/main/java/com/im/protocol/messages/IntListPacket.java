/*
 * Replaces numbers with a new ArrayList of Integer after either super.a(byte[]) or
 * super.b(ByteBuffer), so both entry points yield the same list shape.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class IntListPacket extends h {
    public ArrayList<Integer> numbers;

    @Override
    public final void a(byte[] data) {
        super.a(data);
        this.numbers = (ArrayList<Integer>) a(ArrayList.class, Integer.class);
    }

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        this.numbers = (ArrayList<Integer>) a(ArrayList.class, Integer.class);
    }
}

/*
 * a(ByteBuffer) passes items with its Integer element class after super.a(buffer). b(ByteBuffer)
 * replaces items with a list built from Integer.class.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class IntListResponsePacket extends h {
    public ArrayList<Integer> items;

    @Override
    public final void a(ByteBuffer buffer) {
        super.a(buffer);
        a(items, Integer.class);
    }

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        items = (ArrayList<Integer>) a(ArrayList.class, Integer.class);
    }
}

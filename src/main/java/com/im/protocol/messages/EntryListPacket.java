/*
 * Carries a list of DetailedInfoPacket entries. The a() and a(ByteBuffer) overrides pass the list
 * and its element class to the inherited a. The a(byte[]) and b(ByteBuffer) overrides replace the
 * list with a new one built from that element class.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 详细信息列表消息包
 */
public class EntryListPacket extends h {
    public ArrayList<DetailedInfoPacket> items;

    @Override
    public final byte[] a() {
        a(this.items, DetailedInfoPacket.class);
        return super.a();
    }

    @Override
    public final void a(ByteBuffer buffer) {
        super.a(buffer);
        a(this.items, DetailedInfoPacket.class);
    }

    @Override
    public final void a(byte[] data) {
        super.a(data);
        this.items = (ArrayList<DetailedInfoPacket>) a(ArrayList.class, DetailedInfoPacket.class);
    }

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        this.items = (ArrayList<DetailedInfoPacket>) a(ArrayList.class, DetailedInfoPacket.class);
    }
}

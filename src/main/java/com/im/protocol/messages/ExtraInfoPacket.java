/*
 * Fills seven fields in one b(ByteBuffer) pass after super.b(buffer). Ints and utf-8 strings
 * alternate, and the two byte fields, kind and level, come last.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

public class ExtraInfoPacket extends h {
    public int seq;
    public String name;
    public int count;
    public String tag;
    public int size;
    public byte kind;
    public byte level;

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        seq = i();
        name = b("utf-8");
        count = i();
        tag = b("utf-8");
        size = i();
        kind = e();
        level = e();
    }
}

/*
 * Two ints that a(ByteBuffer) passes on in groupId, itemId order after super.a(buffer).
 * b(ByteBuffer) assigns them in that same order, so both directions agree.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 简单的整数对消息包（用于序列化）
 */
public class IntPairPacket extends h {
    /** 第一个数字 */
    public int groupId;

    /** 第二个数字 */
    public int itemId;

    @Override
    public final void a(ByteBuffer buffer) {
        super.a(buffer);
        a(groupId);
        a(itemId);
    }

    /** @see h#b(ByteBuffer) */
    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        groupId = i();
        itemId = i();
    }
}

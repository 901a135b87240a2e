/*
 * Holds an Integer-to-Short map. Both overrides replace it after their super calls with one built
 * from Integer.class and Short.class. ExtendedInfoPacket and ReferencePacket embed it as a nested
 * value.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * 短整数映射消息包
 * 用于传输键值对集合
 */
public class ShortMapPacket extends h {
    /** 键值对映射表 */
    public Map<Integer, Short> map;

    @Override
    public final void a(byte[] data) {
        super.a(data);
        this.map = b(Integer.class, Short.class);
    }

    /** 反序列化消息 */
    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        this.map = b(Integer.class, Short.class);
    }
}

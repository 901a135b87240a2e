/*
 * Holds an Integer-to-Integer map. The byte-array override and the ByteBuffer override each
 * replace it, after their super calls, with one built from those key and value classes.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * 整数映射消息包
 * 用于传输整数到整数的映射关系
 */
public class IntMapPacket extends h {
    /** 整数映射表 */
    public Map<Integer, Integer> values;

    @Override
    public final void a(byte[] data) {
        super.a(data);
        this.values = b(Integer.class, Integer.class);
    }

    /** 反序列化消息 */
    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        this.values = b(Integer.class, Integer.class);
    }
}

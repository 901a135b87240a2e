/*
 * Assigns major and then minor after super.b(buffer). There is no write override, so this type
 * only fills fields.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 两个整数组成的消息包
 */
public class PairPacket extends h {
    /** 第一个字段 */
    public int major;

    /** 第二个字段 */
    public int minor;

    /** 反序列化消息 */
    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        major = i();
        minor = i();
    }
}

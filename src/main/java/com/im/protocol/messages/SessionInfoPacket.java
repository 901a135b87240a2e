/*
 * Fills two ints, a long from j() and a nested StringPairPacket, in that order, after
 * super.b(buffer). Note that timeStamp is an int while msgTimestamp is a long.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 包含两个整数、一个长整数和嵌套信息的消息包
 */
public class SessionInfoPacket extends h {
    public int appId;

    public int timeStamp;

    public long msgTimestamp;

    public StringPairPacket detail;

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        this.appId = i();
        this.timeStamp = i();
        this.msgTimestamp = j();
        this.detail = (StringPairPacket) a(StringPairPacket.class);
    }
}

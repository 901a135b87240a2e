/*
 * Nickname, avatar URL and level, passed on by writeFields and filled by readFields in the same
 * order. Both write overrides call writeFields before their super call, and both read overrides
 * call readFields after theirs.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 两个字符串和一个整数组成的消息包
 */
public class StringPairPacket extends h {
    public String nickname;
    public String avatarUrl;
    public int level;

    /** 序列化前写入字段 */
    private void writeFields() {
        a(nickname);
        a(avatarUrl);
        a(level);
    }

    /** 反序列化后读取字段 */
    private void readFields() {
        // This read order (nickname, avatarUrl, level) mirrors writeFields, so a change to one
        // needs the same change in the other.
        nickname = b("UTF-8");
        avatarUrl = b("UTF-8");
        level = i();
    }

    @Override
    public final byte[] a() {
        writeFields();
        return super.a();
    }

    @Override
    public final void a(ByteBuffer buffer) {
        writeFields();
        super.a(buffer);
    }

    @Override
    public final void a(byte[] data) {
        super.a(data);
        readFields();
    }

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        readFields();
    }
}

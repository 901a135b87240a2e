/*
 * Fourteen profile fields that writeFields passes on and readFields fills in the same order. Both
 * write overrides run writeFields before their super call, and both read overrides run readFields
 * after theirs.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 多字段资料消息包
 */
public class UserProfilePacket extends h {
    public int userId;
    public int age;
    public int score;
    public int ranking;
    public String nickname;
    public String signature;
    public String region;
    public String avatar;
    public short tag;
    public short subTag;
    public boolean isOnline;
    public boolean isFriend;
    public int lastLogin;
    public int createTime;

    private void writeFields() {
        a(userId);
        a(age);
        a(score);
        a(ranking);
        a(nickname);
        a(signature);
        a(region);
        a(avatar);
        a(tag);
        a(subTag);
        // The booleans are boxed with Boolean.valueOf, so these calls resolve to an a overload
        // taking a reference type rather than a primitive one.
        a(Boolean.valueOf(isOnline));
        a(Boolean.valueOf(isFriend));
        a(lastLogin);
        a(createTime);
    }

    private void readFields() {
        userId = i();
        age = i();
        score = i();
        ranking = i();
        nickname = b("utf-8");
        signature = b("utf-8");
        region = b("utf-8");
        avatar = b("utf-8");
        // tag and subTag are shorts filled from h(), and the two booleans are filled from d().
        // These match the positions writeFields uses for the same fields, so both methods must be
        // changed together.
        tag = h();
        subTag = h();
        isOnline = d();
        isFriend = d();
        lastLogin = i();
        createTime = i();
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

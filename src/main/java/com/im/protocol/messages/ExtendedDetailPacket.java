/*
 * Profile-style record of nineteen fields, filled from a byte array or a ByteBuffer by one
 * readFields routine that runs right after the matching super call.
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;

public class ExtendedDetailPacket extends h {
    public int id;
    public String name;
    public byte gender;
    public int age;
    public int level;
    public int exp;
    public int coins;
    public String avatar;
    public int vip;
    public int vipLevel;
    public String nick;
    public String sign;
    public byte flag;
    public String region;
    public String city;
    public String country;
    public String school;
    public int rank;
    public int score;

    /**
     * The sequence mixes int, byte and utf-8 string steps. Moving or dropping one line shifts
     * every later field onto another value, so this order must match the data being read. For
     * example, gender is taken between name and age.
     */
    private void readFields() {
        this.id = i();
        this.name = b("utf-8");
        this.gender = e();
        this.age = i();
        this.level = i();
        this.exp = i();
        this.coins = i();
        this.avatar = b("utf-8");
        this.vip = i();
        this.vipLevel = i();
        this.nick = b("utf-8");
        this.sign = b("utf-8");
        this.flag = e();
        this.region = b("utf-8");
        this.city = b("utf-8");
        this.country = b("utf-8");
        this.school = b("utf-8");
        this.rank = i();
        this.score = i();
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

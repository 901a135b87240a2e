/*
 * Holds nine fields that one shared readFields routine fills from either a byte array or a
 * ByteBuffer, always after the matching super call. The two getters return the tick fields as
 * longs, converted through SeqIdUtil.toLong instead of the raw int.
 */
package com.im.protocol.messages;

import com.im.util.SeqIdUtil;
import com.im.util.StringUtil;
import com.bratevik.base.h;

import java.nio.ByteBuffer;

/**
 * 多字段详细信息消息包
 */
public class DetailedInfoPacket extends h {
    public boolean isVisible;
    public byte mode;
    public int roomType;
    public int roomId;
    public long timestamp;
    public int startTick;
    public int endTick;
    public int flags;
    public String title;

    /**
     * 获取开始 Tick
     * @return 开始 Tick
     */
    public final long getStartTick() {
        return SeqIdUtil.toLong(startTick);
    }

    /**
     * 获取结束 Tick
     * @return 结束 Tick
     */
    public final long getEndTick() {
        return SeqIdUtil.toLong(endTick);
    }

    /**
     * The order of these lines fixes which inherited call fills which field. Only title is read
     * with the UTF-16LE charset name, and its result goes through StringUtil.normalize before it
     * is stored.
     */
    private void readFields() {
        this.isVisible = d();
        this.mode = e();
        this.roomType = i();
        this.roomId = i();
        this.timestamp = j();
        this.startTick = i();
        this.endTick = i();
        this.flags = i();
        this.title = StringUtil.normalize(c("UTF-16LE"));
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

/*
 * Message type 1 that, once super.a(data) has run, sets roomId from i(), roomName from b("utf-8")
 * and capacity from i(), in that order.
 */
package com.im.protocol.message;

public class RoomInfo extends BaseMessage {
    public int roomId;
    public String roomName;
    public int capacity;

    public RoomInfo() {
        this.msgType = 1;
    }

    @Override
    public final void a(byte[] data) {
        super.a(data);
        this.roomId = i();
        this.roomName = b("utf-8");
        this.capacity = i();
    }
}

package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

/**
 * Outbound request with c() 64 asking for at most limit unread group messages after the given
 * count and time: five ints. The first commit names no request type for it; 64 is one no other
 * request uses.
 */
public final class GrpChatUnreadMsgByTimestampRequest extends DefaultMessage {
    int groupId;
    int folderId;
    int limit;
    int sumMsgNum;
    int updateTime;

    public GrpChatUnreadMsgByTimestampRequest(int groupId, int folderId, int limit, int sumMsgNum, int updateTime) {
        this.groupId = groupId;
        this.folderId = folderId;
        this.limit = limit;
        this.sumMsgNum = sumMsgNum;
        this.updateTime = updateTime;
    }

    /**
     * 64 must not be reused by any other request.
     */
    @Override
    public final int c() { return 64; }

    @Override
    public final byte[] a() {
        // The order of these calls is the order of the five ints.
        // GrpChatUnreadMsgCntByTimestampRequest uses the same order without limit.
        this.a(this.groupId);
        this.a(this.folderId);
        this.a(this.limit);
        this.a(this.sumMsgNum);
        this.a(this.updateTime);
        return super.a();
    }
}

package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

/**
 * Outbound request with c() 65 asking how many group messages are unread after the given count
 * and time: four ints. The first commit names no request type for it; 65 is one no other request
 * uses.
 */
public final class GrpChatUnreadMsgCntByTimestampRequest extends DefaultMessage {
    int groupId;
    int folderId;
    int sumMsgNum;
    int updateTime;

    public GrpChatUnreadMsgCntByTimestampRequest(int groupId, int folderId, int sumMsgNum, int updateTime) {
        this.groupId = groupId;
        this.folderId = folderId;
        this.sumMsgNum = sumMsgNum;
        this.updateTime = updateTime;
    }

    /**
     * 65 must not be reused by any other request.
     */
    @Override
    public final int c() { return 65; }

    @Override
    public final byte[] a() {
        // Same order as GrpChatUnreadMsgByTimestampRequest with limit left out. Moving a call
        // changes the body.
        this.a(this.groupId);
        this.a(this.folderId);
        this.a(this.sumMsgNum);
        this.a(this.updateTime);
        return super.a();
    }
}

package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

/**
 * Outbound request with c() 60 sending a group chat message: group id, folder id and send time,
 * then the text, the sender's nickname and the params, each a UTF-8 string. The first commit
 * names no request type for it; 60 is one no other request uses.
 */
public final class SendGrpChatMsgRequest extends DefaultMessage {
    int groupId;
    int folderId;
    int sendTime;
    String msg;
    String nickname;
    String params;

    public SendGrpChatMsgRequest(int groupId, int folderId, int sendTime, String msg, String nickname, String params) {
        this.groupId = groupId;
        this.folderId = folderId;
        this.sendTime = sendTime;
        this.msg = msg;
        this.nickname = nickname;
        this.params = params;
    }

    /**
     * 60 must not be reused by any other request.
     */
    @Override
    public final int c() { return 60; }

    @Override
    public final byte[] a() {
        // The three ints come first, then msg, nickname and params. Moving a call changes the
        // body.
        this.a(this.groupId);
        this.a(this.folderId);
        this.a(this.sendTime);
        this.writeString(this.msg);
        this.writeString(this.nickname);
        this.writeString(this.params);
        return super.a();
    }
}

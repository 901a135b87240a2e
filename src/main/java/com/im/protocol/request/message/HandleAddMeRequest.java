package com.im.protocol.request.message;

import com.im.protocol.message.DefaultMessage;

/**
 * Answers a user's request to add me as a friend: the user id and folder id, the user's name, the
 * request text and the folder name, then the chosen action as one byte. The first commit names no
 * request type for it; 38 is one no other request uses.
 */
public final class HandleAddMeRequest extends DefaultMessage {
    int uid;
    int folderId;
    String userName;
    String reqMsg;
    String groupName;
    byte action;

    public HandleAddMeRequest(int uid, int folderId, String userName, String reqMsg, String groupName, byte action) {
        this.uid = uid;
        this.folderId = folderId;
        this.userName = userName;
        this.reqMsg = reqMsg;
        this.groupName = groupName;
        this.action = action;
    }

    @Override
    public final int getType() {
        return 38;
    }

    @Override
    public final byte[] encode() {
        // Two ints, then the three strings, then action as the last single byte. Moving a call
        // changes the body.
        writeInt(uid);
        writeInt(folderId);
        writeString(userName);
        writeString(reqMsg);
        writeString(groupName);
        writeByte(action);
        return super.encode();
    }
}

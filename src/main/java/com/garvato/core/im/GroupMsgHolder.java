/*
 * Pairs a group message with a status code: the message constructor fixes code at -1, and the
 * code-only constructor leaves msgInfo null.
 */
package com.garvato.core.im;

/**
 * 群消息保存单元
 */
public final class GroupMsgHolder {
    public ImGroupMsgInfo msgInfo;
    //-1为消息，代表成功，其它唯一错误码
    public int code;
    public GroupMsgHolder(int code) {
        this.code = code;
    }

    public GroupMsgHolder(ImGroupMsgInfo msgInfo) {
        this.code = -1;
        this.msgInfo = msgInfo;
    }

}

/*
 * Message categories compared against msgType, such as SysMsg in getSenderName and AddFriend or
 * AddGroup in batch upserts.
 */
package com.garvato.core.im;

public enum MineMsgType {
    FriendMsg,
    GroupMsg,
    SysMsg,
    AddFriend,
    AddGroup,
    YYNotice;

    private MineMsgType() {
    }
}

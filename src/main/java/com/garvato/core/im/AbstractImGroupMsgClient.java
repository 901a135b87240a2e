/*
 * Gives empty implementations of the IImGroupMsgClient callbacks for group chat messages:
 * multi-login sync, authorisation and ban results, received and fetched message lists, unread
 * counts, send results and read marks. Subclasses override only what they use.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;

import java.util.List;

/**
 * Group chats here are identified by an appId and topChannelId pair; only some callbacks use the
 * separate uid and sid pair.
 */
public abstract class AbstractImGroupMsgClient implements IImGroupMsgClient{
    @Override
    public void onGChatMutalLoginSyncMsg(ImGroupMsgInfo imGroupMsgInfo) {

    }

    @Override
    public void onGChatMutalLoginSyncMsgForbidden(ImGroupMsgInfo imGroupMsgInfo) {

    }

    /**
     * The int code is the authorisation result for the message with the given seq.
     */
    @Override
    public void onGChatMsgAuthRes(int code, long appId, long topChannelId, long seq) {

    }

    @Override
    public void onGChatMsgBanRes(long appId, long topChannelId, int result) {

    }

    @Override
    public void onRecvGChatMsg(long appId, long topChannelId, List<ImGroupMsgInfo> msgInfoList) {

    }

    @Override
    public void onRecvGChatMsgForbidden(long appId, long topChannelId, List<ImGroupMsgInfo> msgInfoList) {

    }

    @Override
    public void onGetGroupMsgList(long appId, long topChannelId, List<ImGroupMsgInfo> msgInfoList, CoreError e) {

    }

    @Override
    public void onQueryGroupUnreadMsg(long uid, long sid, List<ImGroupMsgInfo> list) {

    }

    @Override
    public void onGetGrpChatUnreadMsgCnt(long appId, long topChannelId, int count, int type) {

    }

    @Override
    public void onGrpChatMsgPopInfoRes(long appId, long topChannelId, int count, int type) {

    }

    /**
     * Send outcome is keyed by packageSeq, not by group, so a listener must keep its own map from
     * sequence to outgoing message.
     */
    @Override
    public void onSendMsgImRes(long packageSeq, long retCode) {

    }

    /**
     * Timeout names only the group, not the message that timed out.
     */
    @Override
    public void onSendMsgTimeout(long appId, long topChannelId) {

    }

    @Override
    public void onReceiveLatestMsg(ImGroupMsgInfo imGroupMsgInfo) {

    }

    @Override
    public void onGroupMsgReaded(long uid, long sid) {

    }
}

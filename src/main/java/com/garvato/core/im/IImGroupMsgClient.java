/*
 * Callback interface for group chat message events. Each call is keyed by groupId and folderId, or
 * carries them inside an ImGroupMsgInfo. The events cover send results and timeouts, unread and
 * pop counts, fetched or received message lists, read marks, auth and ban results, and sync from
 * another login. Implementers receive these calls; nothing here fires them.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

public interface IImGroupMsgClient extends ICoreClient {
    void onSendMsgTimeout(long groupId, long folderId);

    void onSendMsgImRes(long groupId, long folderId);

    void onGetGrpChatUnreadMsgCnt(long groupId, long folderId, int unreadCount, int msgCount);

    /**
     * A fetch reports its list and its CoreError together in one call.
     */
    void onGetGroupMsgList(long groupId, long folderId, List<ImGroupMsgInfo> messages, CoreError error);

    void onGrpChatMsgPopInfoRes(long groupId, long folderId, int popCount, int unreadCount);

    void onGroupMsgReaded(long groupId, long folderId);

    void onGChatMsgAuthRes(int result, long groupId, long folderId, long seqId);

    void onGChatMsgBanRes(long groupId, long folderId, int result);

    void onGChatMutalLoginSyncMsg(ImGroupMsgInfo message);

    void onGChatMutalLoginSyncMsgForbidden(ImGroupMsgInfo message);

    void onRecvGChatMsg(long groupId, long folderId, List<ImGroupMsgInfo> messages);

    /**
     * The Forbidden variants carry the same payload as their plain counterparts.
     */
    void onRecvGChatMsgForbidden(long groupId, long folderId, List<ImGroupMsgInfo> messages);

    void onReceiveLatestMsg(ImGroupMsgInfo message);

    void onQueryGroupUnreadMsg(long groupId, long folderId, List<ImGroupMsgInfo> messages);
}

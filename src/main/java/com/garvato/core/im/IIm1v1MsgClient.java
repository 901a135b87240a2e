/*
 * Callback interface for one-to-one chat events: new or synced messages, sends and their results,
 * unread lists, paged history and read marks.
 */
package com.garvato.core.im;

import android.util.Pair;
import android.util.SparseArray;

import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Map;

public interface IIm1v1MsgClient extends ICoreClient {
    void onBuddyAllMsgReaded(int uid);
    /**
     * Each map key is a buddy uid paired with two message lists. isSync distinguishes synced
     * delivery from live delivery.
     */
    void onGetNewMessage(Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> map, boolean isSync);

    void onGet1v1NewMessage(int buddyUid, List<Im1v1MsgInfo> list, boolean isSync);

    /**
     * Unlike the other callbacks this returns a value, so the caller receives the listener's
     * ImGroupMsgInfo.
     */
    ImGroupMsgInfo onGetLatestGroupMsg(int groupId, int buddyId);

    void onGetUnreadMsgs(int groupId, int buddyId, List<ImGroupMsgInfo> newImGroupMsg, boolean isSync);

    void onSendMsg(Im1v1MsgInfo msg);

    /**
     * SparseArray keyed by int buddy id, each holding that buddy's new messages.
     */
    void onNotifyMsgTabNewMsgs(SparseArray<List<Im1v1MsgInfo>> buddyMsg);

    void onSendMsgResult(boolean ok, int buddyUid, long msgSrcFid);

    void onGetUnreadMsgMessage(boolean ok, int buddyId, List<Im1v1MsgInfo> buddyMsg);

    void onQueryMsgByIndex(boolean isSuccess, int currentUid, long msgLastId, List<Im1v1MsgInfo> msglist);
}

/*
 * Callback interface through which database results are delivered to listeners. It covers the max
 * sequence, friend and group rows, "mine" and system messages, one-to-one messages and group read
 * info. Most methods pair the result with a CoreError for failure; some use a boolean flag and a
 * few carry no error at all.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Set;

/**
 * Adapter class AbstractImDbClient supplies empty bodies, so listeners can extend it instead of
 * implementing every method.
 */
public interface IImDbClient extends ICoreClient {
    void onQueryMaxSeq(int type, MaxSeqInfo maxSeqInfo, CoreError e);
    /**
     * Friend and group callbacks also carry an untyped Object beside the result and the error.
     */
    void onSaveFriendList(List<ImFriendInfo> infos, Object obj, CoreError error);
    void onQueryFriendList(List<ImFriendInfo> infos, Object obj, CoreError error);
    void onQueryFriendInfo(ImFriendInfo info, Object obj, CoreError error);

    void onUpdateFriendInfoList(List<ImFriendInfo> infos, Object obj, CoreError error);

    void onUpdateFriendInfo(ImFriendInfo info, Object obj, CoreError error);

    void onAddFriend(ImFriendInfo info, Object obj, CoreError error);

    void onDelFriend(long stamp, Object obj, CoreError error);

    void onSaveGroupList(List<ImGroupInfo> infos, Object obj, CoreError error);

    void onQueryGroupList(List<ImGroupInfo> infos, Object obj, CoreError error);

    void onQueryGroupInfo(ImGroupInfo info, Object obj, CoreError error);

    void onUpdateGroupInfoList(List<ImGroupInfo> infos, Object obj, CoreError error);

    void onUpdateGroupInfo(ImGroupInfo info, Object obj, CoreError error);

    void onUpdateGroupMsgRevMode(long groupId, long updaterId, ImGroupInfo.GroupMsgRcvMode revMode, Object obj, CoreError error);

    void onAddGroupOrFolder(ImGroupInfo info, Object obj, CoreError error);
    void onDelGroupOrFolder(long groupId, long ignoreStamp, Object obj, CoreError error);

    /**
     * Unread-user ids arrive as a set, so duplicates are impossible.
     */
    void onQueryUnreadUsers(Set<Long> set, CoreError e);

    void onQueryAllMineMessageList(List<MineMessageInfo> list, CoreError e);
    void onOueryAllMineMessageUnReadCount(long count, CoreError e);
    void onBatchInsertOrUpdateMineMessage(List<MineMessageInfo> list, CoreError e);
    void onDeleteMineMessageById(long id, CoreError e);
    void onQueryAllSysMessageList(List<SysMessageInfo> list, CoreError e);
    void onBatchInsertOrUpdateSysMessage(List<SysMessageInfo> list, CoreError e);
    void onDeleteSysMessageById(long id, CoreError e);
    void onClearMineMessageUnReadCountById(MineMessageInfo info, CoreError e);
    /**
     * Reports a completed save with no error argument.
     */
    void onSaveMaxSeq(MaxSeqInfo maxSeqInfo);

    void onQueryIm1v1MsgInfoList(int uid, List<Im1v1MsgInfo> list, CoreError e);
    void onQueryIm1v1MsgInfoListByIndex(int buddyUid, long szIndex, List<Im1v1MsgInfo> lstBuddy, CoreError e);
    void onQueryGroupMsgReadInfo(long uid, long groupId, ImGroupMsgReadInfo len, CoreError e);
    void onQueryAllGroupMsgReadInfo(List<ImGroupMsgReadInfo> list, CoreError e);
    /**
     * Named without the "on" prefix used by the other callbacks.
     */
    void queryHistoryGroupMsg(long sid, long uid, long count, List<ImGroupMsgInfo> list, CoreError e);
    void onSave1v1MsgSuceess(int uid, List<Im1v1MsgInfo> list);
    void onQueryGroupMsgByReadStatus(long groupId, long tmp_seq, List<ImGroupMsgInfo> list, CoreError e);
    void onQuery1v1UnreadMsg(int uid, List<Im1v1MsgInfo> list, CoreError e);
    /**
     * The ok flag replaces CoreError for success here and in the two methods below.
     */
    void onQuery1v1UnreadUserIds(boolean ok, List<Integer> buddyUids);
    void onQueryBuddyLastedReadedMsgSeq(boolean ok, int buddyUid, Im1v1MsgInfo buddyMsgInfo);
    void onUpdateSysMessageStatus(long msgFid, SysMessageInfo.SysMsgStatus status, CoreError e);
    /**
     * Carries the source and destination message ids and szIndexMax1v1 for a stored sent message.
     */
    void onUpdateSendedMsg(boolean ok, int buddyUid, long srcMsgId, long dstMsgId, long szIndexMax1v1);
}

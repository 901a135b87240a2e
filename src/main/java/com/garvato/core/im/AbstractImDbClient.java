/*
 * Gives empty bodies for the database-result callbacks of IImDbClient, so a listener subclass
 * overrides only the results it cares about. The callbacks cover friends, groups, "mine" and
 * system messages, the max sequence, one-to-one message history and group read state. Most report
 * failure through a CoreError argument. A few report it through a boolean flag, and onSaveMaxSeq
 * and onSave1v1MsgSuceess take neither.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;

import java.util.List;
import java.util.Set;

/**
 * Parameter names here sometimes differ from those in IImDbClient; Java matches overrides by
 * position and type, so the interface's names show which value lands in each slot.
 */
public abstract class AbstractImDbClient implements IImDbClient{
    /**
     * The first int is what IImDbClient calls type, although it is named requestId here.
     */
    @Override
    public void onQueryMaxSeq(int requestId, MaxSeqInfo seqList, CoreError e) {

    }

    @Override
    public void onSaveFriendList(List<ImFriendInfo> friendList, Object obj, CoreError e) {

    }

    @Override
    public void onQueryFriendList(List<ImFriendInfo> friendList, Object obj, CoreError e) {

    }

    @Override
    public void onQueryFriendInfo(ImFriendInfo friendInfo, Object obj, CoreError e) {

    }

    @Override
    public void onUpdateFriendInfoList(List<ImFriendInfo> friendList, Object obj, CoreError e) {

    }

    @Override
    public void onUpdateFriendInfo(ImFriendInfo friendInfo, Object obj, CoreError e) {

    }

    @Override
    public void onAddFriend(ImFriendInfo friendInfo, Object obj, CoreError e) {

    }

    /**
     * This long is the interface's stamp value, although it is named userId here.
     */
    @Override
    public void onDelFriend(long userId, Object obj, CoreError e) {

    }

    @Override
    public void onSaveGroupList(List<ImGroupInfo> groupList, Object obj, CoreError e) {

    }

    @Override
    public void onQueryGroupList(List<ImGroupInfo> groupList, Object obj, CoreError e) {

    }

    @Override
    public void onQueryGroupInfo(ImGroupInfo groupInfo, Object obj, CoreError e) {

    }

    @Override
    public void onUpdateGroupInfoList(List<ImGroupInfo> groupInfoList, Object obj, CoreError e) {

    }

    @Override
    public void onUpdateGroupInfo(ImGroupInfo groupInfo, Object obj, CoreError e) {

    }

    /**
     * Argument order follows IImDbClient: group id, then the value the interface calls updaterId
     * (spelled jionId here), then the new receive mode.
     */
    @Override
    public void onUpdateGroupMsgRevMode(long sid, long jionId, ImGroupInfo.GroupMsgRcvMode rcvMode, Object obj, CoreError e) {

    }

    @Override
    public void onAddGroupOrFolder(ImGroupInfo groupInfo, Object obj, CoreError e) {

    }

    /**
     * The second long is what the interface calls ignoreStamp.
     */
    @Override
    public void onDelGroupOrFolder(long sid, long jionId, Object obj, CoreError e) {

    }

    @Override
    public void onQueryUnreadUsers(Set<Long> userSet, CoreError e) {

    }

    @Override
    public void onQueryAllMineMessageList(List<MineMessageInfo> list, CoreError e) {

    }

    @Override
    public void onOueryAllMineMessageUnReadCount(long count, CoreError e) {

    }

    @Override
    public void onBatchInsertOrUpdateMineMessage(List<MineMessageInfo> list, CoreError e) {

    }

    @Override
    public void onDeleteMineMessageById(long id, CoreError e) {

    }

    @Override
    public void onQueryAllSysMessageList(List<SysMessageInfo> list, CoreError e) {

    }

    @Override
    public void onBatchInsertOrUpdateSysMessage(List<SysMessageInfo> list, CoreError e) {

    }

    @Override
    public void onDeleteSysMessageById(long id, CoreError e) {

    }

    @Override
    public void onClearMineMessageUnReadCountById(MineMessageInfo info, CoreError e) {

    }

    @Override
    public void onSaveMaxSeq(MaxSeqInfo maxSeqInfo) {

    }

    @Override
    public void onQueryIm1v1MsgInfoList(int uid, List<Im1v1MsgInfo> list, CoreError e) {

    }

    @Override
    public void onQueryIm1v1MsgInfoListByIndex(int uid, long index, List<Im1v1MsgInfo> list, CoreError e) {

    }

    @Override
    public void onQueryGroupMsgReadInfo(long uid, long sid, ImGroupMsgReadInfo info, CoreError e) {

    }

    @Override
    public void onQueryAllGroupMsgReadInfo(List<ImGroupMsgReadInfo> list, CoreError e) {

    }

    /**
     * This one has no "on" prefix but is still a callback with no-op body. By position its three
     * longs are the interface's sid, uid and count, although they are named groupId, uid and sid
     * here.
     */
    @Override
    public void queryHistoryGroupMsg(long groupId, long uid, long sid, List<ImGroupMsgInfo> list, CoreError e) {

    }

    /**
     * Success-only notification with no error argument, so nothing is delivered through it for a
     * failed save.
     */
    @Override
    public void onSave1v1MsgSuceess(int uid, List<Im1v1MsgInfo> list) {

    }

    /**
     * The second long is the interface's tmp_seq, although it is named sid here.
     */
    @Override
    public void onQueryGroupMsgByReadStatus(long uid, long sid, List<ImGroupMsgInfo> list, CoreError e) {

    }

    @Override
    public void onQuery1v1UnreadMsg(int uid, List<Im1v1MsgInfo> list, CoreError e) {

    }

    /**
     * Success is signalled by isOk rather than a CoreError.
     */
    @Override
    public void onQuery1v1UnreadUserIds(boolean isOk, List<Integer> userIds) {

    }

    @Override
    public void onQueryBuddyLastedReadedMsgSeq(boolean isOk, int uid, Im1v1MsgInfo info) {

    }

    @Override
    public void onUpdateSysMessageStatus(long msgFid, SysMessageInfo.SysMsgStatus status, CoreError e) {

    }

    /**
     * The last long matches the interface's szIndexMax1v1, although it is named newMsgId here.
     */
    @Override
    public void onUpdateSendedMsg(boolean isOk, int uid, long srcMsgId, long dstMsgId, long newMsgId) {

    }

}

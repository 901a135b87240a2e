/*
 * Queues each IM database operation as a DbTask through executeTask and returns at once; the tasks
 * report to IImDbClient listeners. Most methods check their arguments first. On bad input they
 * either log and return with no callback, or notify listeners straight away with null results. 1v1
 * messages live in one table per peer and group messages in one table per folder. Those methods
 * build a DatabaseTableConfig for the table name, in many cases create the table through
 * DbManager.createTable, get a Dao from removeDao, and hand both to the task.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.Md5Utils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.db.BaseDao;
import com.garvato.core.db.DbManager;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现IM数据库管理
 */
public class ImDbService extends BaseDao {

    private long currentUserId;

    /**
     * 设置当前用户ID.
     *
     * @param uid 当前用户ID
     */
    public final void setCurrentUserId(long uid) {
        this.currentUserId = uid;
    }

    /**
     * 查询有未读消息的用户
     */
    public final void queryUnreadUsers() {
        executeTask(new QueryUnreadUsersTask(this));
    }

    /**
     * 保存好友列表
     *
     * @param infoList       好友列表
     * @param addApplyResult 添加好友还是接受好友时返回的结果
     */
    public final void saveFriendList(List<ImFriendInfo> infoList, Object addApplyResult) {
        // A null or empty list queues nothing and sends no callback, so a caller waiting for the
        // result hears nothing. The other list savers in this class follow the same rule.
        if (infoList != null && infoList.size() > 0) {
            executeTask(new SaveFriendListTask(this, infoList, addApplyResult));
        }
    }

    /**
     * 查询好友列表
     *
     * @param addApplyResult 添加好友还是接受好友时返回的结果
     */
    public final void queryFriendList(Object addApplyResult) {
        executeTask(new QueryFriendListTask(this, addApplyResult));
    }

    /**
     * 更新好友信息
     *
     * @param infoList       好友信息列表
     * @param addApplyResult 添加好友还是接受好友时返回的结果
     */
    public final void updateFriendInfoList(List<ImFriendInfo> infoList, Object addApplyResult) {
        if (infoList != null && infoList.size() > 0) {
            executeTask(new UpdateFriendInfoListTask(this, infoList, addApplyResult));
        }
    }

    /**
     * 保存好友
     *
     * @param friendInfo     好友信息
     * @param addApplyResult 添加好友还是接受好友时返回的结果
     */
    public final void updateFriendInfo(ImFriendInfo friendInfo, Object addApplyResult) {
        // A null friend is dropped without a callback.
        if (friendInfo != null) {
            executeTask(new UpdateFriendInfoTask(this, friendInfo, addApplyResult));
        }
    }

    /**
     * 删除好友
     *
     * @param friendId       好友ID
     * @param addApplyResult 添加好友还是接受好友时返回的结果
     */
    public final void delFriend(long friendId, Object addApplyResult) {
        // The id is not checked here; the task deals with whatever id it is given.
        executeTask(new DelFriendTask(this, friendId, addApplyResult));
    }

    /**
     * 添加好友
     *
     * @param friendInfo 好友信息
     */
    public final void addFriend(ImFriendInfo friendInfo, Object userResult) {
        executeTask(new AddFriendTask(this, friendInfo, userResult));
    }

    /**
     * 保存群列表
     *
     * @param infoList 群列表
     */
    public final void saveGroupList(List<ImGroupInfo> infoList, Object object) {
        if (infoList != null && infoList.size() > 0) {
            executeTask(new SaveGroupListTask(this, infoList, object));
        }
    }

    /**
     * 查询群列表
     */
    public final void queryGroupList(Object object) {
        executeTask(new QueryGroupListTask(this, object));
    }

    /**
     * 更新群信息列表
     *
     * @param infoList 群信息列表
     */
    public final void updateGroupInfoList(List<ImGroupInfo> infoList, Object callbackData) {
        if (infoList != null && infoList.size() > 0) {
            executeTask(new UpdateGroupInfoListTask(this, infoList, callbackData));
        }
    }

    /**
     * 更新群消息
     *
     * @param info 群信息
     */
    public final void updateGroupInfo(ImGroupInfo info) {
        if (info != null) {
            executeTask(new UpdateGroupInfoTask(this, info));
        }
    }

    /**
     * 更新群消息获取方式
     *
     * @param gId         群ID
     * @param fId         folderID
     * @param msgRcvMode  群消息获取方式
     * @param callbackData 回调数据
     */
    public final void updateGroupMsgRcvMode(long gId, long fId, ImGroupInfo.GroupMsgRcvMode msgRcvMode,
                                            Object callbackData) {
        // The task takes the folder id before the group id, hence the swapped order.
        executeTask(new UpdateGroupMsgRcvModeTask(this, fId, gId, msgRcvMode, callbackData));
    }

    /**
     * 删除群或群组
     *
     * @param gId         群ID
     * @param fId         folderID
     * @param callbackData 回调数据
     */
    public final void delGroupOrFolder(long gId, long fId, Object callbackData) {
        // Same swap as above. The task deletes by fId, or by gId when fId is 0.
        executeTask(new DelGroupOrFolderTask(this, fId, gId, callbackData));
    }

    /**
     * 查询所有群组消息设置
     */
    public final void queryGroupSettings() {
        executeTask(new QueryGroupSettingsTask(this));
    }

    /**
     * 保存我得消息
     *
     * @param infoList 消息列表
     */
    public final void saveMineMessages(List<MineMessageInfo> infoList, boolean isOfflineMessage) {
        if (infoList != null && infoList.size() > 0) {
            // A stored entry with the same sender, group, folder and type is replaced and its
            // unread count is added in. Saving the same message twice therefore doubles its count.
            executeTask(new BatchInsertOrUpdateMineMessageTask(this, infoList, isOfflineMessage));
        }
    }

    /**
     * 查询我得消息
     */
    public final void queryMineMessages() {
        executeTask(new QueryAllMineMessageListTask(this));
    }

    /**
     * 根据消息ID删除我得消息
     *
     * @param msgId 消息ID
     */
    public final void deleteMineMessageById(long msgId) {
        executeTask(new DeleteMineMessageByIdTask(this, msgId));
    }

    /**
     * 根据消息ID清空我得消息未读数
     *
     * @param msgId 消息ID
     */
    public final void clearMineMessageUnReadCountById(long msgId) {
        // Listeners get the row as stored after the clear, or null for an unknown id.
        executeTask(new ClearMineMessageUnReadCountByIdTask(this, msgId));
    }

    /**
     * 查询有未读消息的好友uid列表
     */
    public final void query1v1UnreadUserIds() {
        executeTask(new QueryUnreadFriendMsgSenderUidListTask(this));
    }

    /**
     * 查询系统消息列表
     */
    public final void querySysMessages() {
        executeTask(new QueryAllSysMessageListTask(this));
    }

    /**
     * 保存系统消息
     *
     * @param msgInfoList 消息列表
     */
    public final void saveSysMessages(List<SysMessageInfo> msgInfoList) {
        // Same rule as the other list savers: a null or empty list queues nothing.
        if (msgInfoList != null && msgInfoList.size() > 0) {
            executeTask(new BatchInsertOrUpdateSysMessageTask(this, msgInfoList));
        }
    }

    /**
     * 根据消息ID删除系统消息
     *
     * @param msgId 消息ID
     */
    public final void deleteSysMessageById(long msgId) {
        executeTask(new DeleteSysMessageByIdTask(this, msgId));
    }

    /**
     * 更新SysMsg消息
     *
     * @param status  消息状态
     * @param localId 本地ID
     */
    public final void updateSysMsgStatus(long localId, SysMessageInfo.SysMsgStatus status) {
        // Arguments reach the task as status first, then localId.
        executeTask(new UpdateSysMessageStatusTask(this, status, localId));
    }

    /**
     * 查询1v1的消息最大seq id.
     */
    public final void queryMaxSeq() {
        executeTask(new QueryMaxSeqTask(this));
    }

    /**
     * 保存1v1的消息最大seq id.
     *
     * @param maxSeqInfo 最大seq id信息
     */
    public final void saveMaxSeq(MaxSeqInfo maxSeqInfo) {
        // A null info is logged and dropped with no callback.
        if (maxSeqInfo == null) {
            Logger2.error("ImDb", "save1v1MsgMaxSeq info is NULL");
        } else {
            executeTask(new SaveMaxSeqTask(this, maxSeqInfo));
        }
    }

    /**
     * 保存1v1消息到本地
     *
     * @param peerUid  会话内的other peer uid.
     * @param infoList 消息列表
     */
    public final void save1v1Msg(final int peerUid, final List<Im1v1MsgInfo> infoList) throws SQLException {
        // A peer uid of 0 or below, or an empty list, is logged and ignored; no listener is told.
        if (peerUid <= 0 || CollectionUtils.isEmpty(infoList)) {
            Logger2.error("ImDb", "save1v1Msg with invaild param buddyid = " + peerUid
                    + ", infoList = " + infoList);
            return;
        }

        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Logger2.verbose("ImDb", "save1v1Msg create table with name = " + databaseTableConfig.getTableName());
        // The table is created before the task is queued, so the first save for a new peer has a
        // table to write to. If creation fails, SQLException reaches the caller and nothing is
        // queued.
        DbManager.createTable(peerUid, databaseTableConfig);
        Dao dao = removeDao(databaseTableConfig);
        executeTask(new Save1v1MsgTask(this, dao, infoList, peerUid, databaseTableConfig));
    }

    /**
     * 按照会话的peerUid建立表配置
     *
     * @param peerUid 会话的otherUid.
     * @return 返回创建的表配置, 不需要手动创建本地表
     */
    private static DatabaseTableConfig<Im1v1MsgInfo> createIm1v1MsgConfig(final int peerUid) {
        DatabaseTableConfig<Im1v1MsgInfo> config = new DatabaseTableConfig<Im1v1MsgInfo>();
        // The name is the prefix plus the MD5 string of the decimal peer uid; for example, peer
        // 12345 gives the prefix followed by md5 of "12345". The same peer always maps to the same
        // table in every build.
        config.setTableName("im_1v1_msg_" + Md5Utils.md5String(String.valueOf(peerUid)));
        config.setDataClass(Im1v1MsgInfo.class);
        return config;
    }

    /**
     * 根据消息唯一标识查询消息
     *
     * @param peerUid  会话内的other peer uid.
     * @param startIdx 消息唯一标识
     */
    public final void queryMsgByIndex(int peerUid, long startIdx) {
        // Unlike the save, bad input here is reported: listeners get the peer, the start index and
        // two nulls at once.
        if (peerUid <= 0) {
            Logger2.error("ImDb", "query1v1Msg with invaild param buddyid = " + peerUid);
            notifyClients(IImDbClient.class, "onQueryIm1v1MsgInfoListByIndex", peerUid, startIdx, null, null);
            return;
        }

        // No table is created on this path; the query runs against the peer's table as it stands.
        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Dao dao = removeDao(databaseTableConfig);
        executeTask(new Query1v1MsgByIndexTask(this, startIdx, dao, peerUid, databaseTableConfig));
    }

    /**
     * 更新1v1已发送消息的唯一标识
     *
     * @param peerUid     会话内的other peer uid.
     * @param localId     本地ID
     * @param startIdx    消息唯一标识
     * @param endIdx      消息唯一标识
     */
    public final void updateSendMsgSuccess(int peerUid, long localId, long startIdx, long endIdx) {
        // A bad peer uid is logged and dropped without a callback. The timeout and mark-read
        // methods below do the same.
        if (peerUid <= 0) {
            Logger2.error("ImDb", "updateSendedMsg with invaild param buddyid = " + peerUid);
            return;
        }
        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Dao dao = removeDao(databaseTableConfig);
        executeTask(new UpdateSendedMsgTask(this, dao, localId, startIdx, endIdx, peerUid, databaseTableConfig));
    }

    /**
     * 1v1发送超时的消息标为未发送
     *
     * @param peerUid     会话内的other peer uid.
     * @param seqIndex    消息唯一标识
     */
    public final void updateSendMsgTimeout(int peerUid, long seqIndex) {
        if (peerUid <= 0) {
            Logger2.error("ImDb", "updateSendedMsg with invaild param buddyid = " + peerUid);
            return;
        }
        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Dao dao = removeDao(databaseTableConfig);
        executeTask(new UpdateSendedMsgStatusTask(this, dao, seqIndex, databaseTableConfig, peerUid));
    }

    /**
     * 修改1v1会话框所有消息为已读状态
     *
     * @param peerUid     会话内的other peer uid.
     */
    public final void updateAllMsgReaded(int peerUid) {
        if (peerUid <= 0) {
            Logger2.error("ImDb", "updateAllMsgReaded with invaild param buddyid = " + peerUid);
            return;
        }
        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Dao dao = removeDao(databaseTableConfig);
        executeTask(new UpdateAllMsgReadedTask(this, dao, databaseTableConfig, peerUid));
    }

    /**
     * 插入1v1本地消息
     *
     * @param peerUid 1v1 pid
     * @param info    消息体
     */
    public final void saveMsg(int peerUid, Im1v1MsgInfo info) {
        // Neither checks the peer uid nor creates the table, unlike save1v1Msg.
        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Dao dao = removeDao(databaseTableConfig);
        executeTask(new UpdateImageInfoTask(this, dao, info, databaseTableConfig));
    }

    /**
     * 删除1v1消息
     *
     * @param peerUid 1v1 pid
     * @param info    消息体
     */
    public final void deleteMsg(int peerUid, Im1v1MsgInfo info) {
        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Dao dao = removeDao(databaseTableConfig);
        // The status is written into the caller's info object before queuing, so the caller's
        // object changes even if the task later fails.
        info.msgStatus = 49;
        executeTask(new Delete1v1MsgTask(this, dao, info, databaseTableConfig));
    }

    /**
     * 1v1会话未读消息拉取
     *
     * @param peerUid 1v1 pid
     */
    public final void query1v1UnreadMsg(int peerUid) {
        if (peerUid <= 0) {
            Logger2.error("ImDb", "query1v1UnreadMsg with invaild param buddyid = " + peerUid);
            // Bad input gets an immediate reply with the peer and two nulls, the same reply the
            // catch below sends.
            notifyClients(IImDbClient.class, "onQuery1v1UnreadMsg", peerUid, null, null);
            return;
        }
        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Logger2.verbose("ImDb", "save1v1Msg create table with name = " + databaseTableConfig.getTableName());
        try {
            // Creating the table first lets the query run for a peer with no saved messages. Any
            // exception from here to the queuing is caught and answered rather than thrown.
            DbManager.createTable(peerUid, databaseTableConfig);
            Dao dao = removeDao(databaseTableConfig);
            executeTask(new Query1v1UnreadMsgTask(this, dao, peerUid, databaseTableConfig));
        } catch (Exception e) {
            Logger2.error("ImDb", "query1v1UnreadMsg with invaild param buddyid = " + peerUid
                    + ", e = " + e);
            notifyClients(IImDbClient.class, "onQuery1v1UnreadMsg", peerUid, null, null);
        }
    }

    /**
     * 查询1v1对方消息中最新的已读消息序列
     *
     * @param peerUid 1v1 pid
     */
    public final void queryBuddyLastedReadedMsgSeq(int peerUid) {
        if (peerUid <= 0) {
            Logger2.error("ImDb", "query1v1UnreadMsg with invaild param buddyid = " + peerUid);
            // false first, then the peer and null; this is the same failure reply the catch below
            // sends.
            notifyClients(IImDbClient.class, "onQueryBuddyLastedReadedMsgSeq", false, peerUid, null);
            return;
        }
        DatabaseTableConfig<Im1v1MsgInfo> databaseTableConfig = createIm1v1MsgConfig(peerUid);
        Logger2.verbose("ImDb", "save1v1Msg create table with name = " + databaseTableConfig.getTableName());
        try {
            DbManager.createTable(peerUid, databaseTableConfig);
            Dao dao = removeDao(databaseTableConfig);
            executeTask(new QueryBuddyLastedReadedMsgSeqTask(this, dao, peerUid, databaseTableConfig));
        } catch (Exception e) {
            Logger2.error("ImDb", "queryBuddyLastedReadedMsgSeq with invaild param buddyid = " + peerUid
                    + ", e = " + e);
            notifyClients(IImDbClient.class, "onQueryBuddyLastedReadedMsgSeq", false, peerUid, null);
        }
    }

    /**
     * 保存群消息
     *
     * @param gId      群ID
     * @param fId      folderID
     * @param infoList 消息列表
     */
    public final void batchSaveGroupMsg(long gId, long fId, List<ImGroupMsgInfo> infoList) throws SQLException {
        // Both ids must be positive and the list non-empty; anything else is logged and dropped.
        if (gId <= 0 || fId <= 0 || CollectionUtils.isEmpty(infoList)) {
            Logger2.error("ImDb", "saveGroupMsg with invaild param fId = " + fId
                    + ", infoList = " + infoList);
            return;
        }
        // The table is chosen by folder id alone; gId only takes part in the check above.
        DatabaseTableConfig<ImGroupMsgInfo> databaseTableConfig = createGroupMsgConfig(fId);
        DbManager.createTable(fId, databaseTableConfig);
        Dao dao = removeDao(databaseTableConfig);
        Logger2.verbose("ImDb", "saveGroupMsg create table with name = " + databaseTableConfig.getTableName());
        executeTask(new SaveGroupMsgTask(this, dao, infoList, databaseTableConfig));
    }

    /**
     * 删除此次发送的群消息
     *
     * @param gId      群组ID
     * @param fId      folderID
     * @param uid      发送用户ID
     * @param clientId 本地ID
     * @throws SQLException
     */
    public final void deleteSendGroupMsg(long gId, long fId, long uid, long clientId) throws SQLException {
        Logger2.info("ImDb", "deleteSendGroupMsg with param gId = " + gId + ", fId = " + fId + ",uid=" + uid);
        // uid, gId and fId must be positive; clientId is not checked.
        if (gId <= 0 || fId <= 0 || uid <= 0) {
            Logger2.error("ImDb", "deleteSendGroupMsg error cause by gid or fid or seqId  empty ");
            return;
        }
        DatabaseTableConfig<ImGroupMsgInfo> databaseTableConfig = createGroupMsgConfig(fId);
        DbManager.createTable(fId, databaseTableConfig);
        Dao dao = removeDao(databaseTableConfig);
        Logger2.verbose("ImDb", "deleteSendGroupMsg create table with name = " + databaseTableConfig.getTableName());
        executeTask(new DeleteSendGroupMsgTask(this, dao, uid, clientId, gId, fId, databaseTableConfig));
    }

    /**
     * 删除群消息
     *
     * @param msgInfo info
     * @throws SQLException
     */
    public final void deleteGroupMsg(ImGroupMsgInfo msgInfo) throws SQLException {
        if (msgInfo == null) {
            Logger2.error("ImDb", "deleteGroupMsg error cause by info  empty ");
            return;
        }
        long fId = msgInfo.folderId;
        Logger2.info("ImDb", "deleteGroupMsg with param gId = " + msgInfo.groupId + ", fId = " + fId + ",uid=" + msgInfo.sendUid);
        // Only the folder id is checked; groupId and sendUid are just logged.
        if (fId <= 0) {
            Logger2.error("ImDb", "deleteGroupMsg error cause by gid or fid or seqId  empty ");
            return;
        }
        DatabaseTableConfig<ImGroupMsgInfo> databaseTableConfig = createGroupMsgConfig(fId);
        DbManager.createTable(fId, databaseTableConfig);
        Dao dao = removeDao(databaseTableConfig);
        Logger2.verbose("ImDb", "deleteGroupMsg create table with name = " + databaseTableConfig.getTableName());
        executeTask(new DeleteGroupMsgTask(this, dao, msgInfo, databaseTableConfig));
    }

    /**
     * 群消息发送结果返回时更新消息
     *
     * @param msgInfo 群消息
     * @throws SQLException
     */
    public final void updateGroupMsgOnSendRes(ImGroupMsgInfo msgInfo) throws SQLException {
        Logger2.info("ImDb", "updateGroupMsgOnSendRes  msgInfo = " + msgInfo);
        // Needs the message, positive group and folder ids and a non-empty id. Failing any of
        // these is logged and dropped.
        if (msgInfo == null || msgInfo.groupId <= 0 || msgInfo.folderId <= 0 || CollectionUtils.isEmpty(msgInfo.id)) {
            Logger2.error("ImDb", "updateGroupMsgOnSendRes error cause by imGroupMsgInfo  empty ");
            return;
        }
        DatabaseTableConfig<ImGroupMsgInfo> databaseTableConfig = createGroupMsgConfig(msgInfo.folderId);
        DbManager.createTable(msgInfo.folderId, databaseTableConfig);
        Dao dao = removeDao(databaseTableConfig);
        Logger2.verbose("ImDb", "updateGroupMsgOnSendRes create table with name = " + databaseTableConfig.getTableName());
        executeTask(new UpdateGroupMsgOnSendResTask(this, dao, msgInfo, databaseTableConfig));
    }

    /**
     * 查询历史群消息
     *
     * @param gId      群组ID
     * @param fId      folderID
     * @param lastSeq  最近的一条SeqId
     * @param localId  本地ID
     * @param pageSize size
     */
    public final void queryGroupMsgList(final long gId, final long fId, final long localId,
                                           final long lastSeq,
                                           final long pageSize) {
        // Only fId is checked, and no table is created. A bad fId answers queryHistoryGroupMsg at
        // once with gId, fId, localId and two nulls.
        if (fId > 0) {
            DatabaseTableConfig<ImGroupMsgInfo> databaseTableConfig = createGroupMsgConfig(fId);
            Dao dao = removeDao(databaseTableConfig);
            // The task's order is localId, dao, pageSize, then lastSeq, which differs from this
            // method's parameter order.
            executeTask(new QueryHistoryGroupMsgTask(this, localId, dao, pageSize, lastSeq,
                    databaseTableConfig, gId, fId));
        } else {
            Logger2.error("ImDb", "queryHistoryGroupMsg with invaild param buddyid = " + fId);
            notifyClients(IImDbClient.class, "queryHistoryGroupMsg", gId,
                    fId, localId, null, null);
        }
    }

    /**
     * 将群消息中未读的消息更新为已读
     *
     * @param gId 群组ID
     * @param fId folder ID
     * @throws SQLException
     */
    public final void updateGroupMsgReadedState(long gId, long fId) throws SQLException {
        // Rows whose read_state is 16 are set to 17. The map keys are column names handed to the
        // task.
        Map<String, Object> wherePropertyMap = new HashMap<>();
        Map<String, Object> updatePropertyMap = new HashMap<>();
        wherePropertyMap.put("read_state", 16);
        updatePropertyMap.put("read_state", 17);
        if (gId <= 0 || fId <= 0) {
            Logger2.error("ImDb", "updateGroupMsgInfo with invaild param gid = " + gId + ",fid = " + fId);
            return;
        }
        if (CollectionUtils.isEmpty(updatePropertyMap)) {
            Logger2.info("ImDb", "updateGroupMsgInfo update Property is null " + gId + ",fid = " + fId);
            return;
        }
        DatabaseTableConfig<ImGroupMsgInfo> databaseTableConfig = createGroupMsgConfig(fId);
        DbManager.createTable(fId, databaseTableConfig);
        Dao dao = removeDao(databaseTableConfig);
        // gId goes to the task, but the table is the folder's.
        executeTask(new UpdateGroupMsgInfoTask(this, dao, wherePropertyMap, updatePropertyMap, databaseTableConfig, gId));
    }

    /**
     * folder ID建立表配置
     * @return 返回创建的表配置, 不需要手动创建本地表
     */
    private static DatabaseTableConfig<ImGroupMsgInfo> createGroupMsgConfig(long fId) {
        DatabaseTableConfig<ImGroupMsgInfo> config = new DatabaseTableConfig<ImGroupMsgInfo>();
        String filed = String.valueOf(fId);
        // Debuggable builds use the plain folder id, so fId 77 gives im_group_msg_77; other builds
        // use the MD5 of "77". The two kinds of build therefore name the same folder's table
        // differently.
        if(!AppContext.getInstance().isDebuggable()) {
            filed = Md5Utils.md5String(filed);
        }
        config.setTableName("im_group_msg_" + filed);
        config.setDataClass(ImGroupMsgInfo.class);
        return config;
    }

    /**
     * 查询群消息已读信息
     */
    public final void queryAllGroupMsgReadInfo() {
        executeTask(new QueryAllGroupMsgReadInfoTask(this));
    }

    /**
     * 保存群消息已读信息
     *
     * @param readInfo readInfo
     */
    public final void saveGroupMsgReadInfo(ImGroupMsgReadInfo readInfo) {
        // A null info, or a non-positive group or folder id, is logged and dropped without a
        // callback.
        if (readInfo == null || readInfo.mgId <= 0 || readInfo.mfId <= 0) {
            Logger2.error("ImDb", "saveGroupMsgReadInfo info is NULL or gid or fid is 0");
            return;
        }
        executeTask(new SaveGroupMsgReadInfoTask(this, readInfo));
    }
}

/*
 * Keeps the signed-in user's group chat messages and per-folder read positions in step between the
 * local database and the IM server. When a group list arrives, the group ids are collected into
 * groupSet and a device token is checked. The check result decides whether saved read positions or
 * a server-wide read-count request seed the per-folder unread fetches, whose replies are stored
 * and pushed to IImGroupMsgClient listeners. Outgoing messages get a local sequence id from a
 * static counter, go to the server, are saved, and are then updated or deleted by later send, auth
 * and timeout events. Login, database-ready and logout callbacks reset the counter, groupSet and
 * the read cache.
 */
package com.garvato.core.im;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.DebugLog;
import com.im.outlet.ImFacade;
import com.im.outlet.ImModule;
import com.im.outlet.imchat.ImChatBatchSender;
import com.im.protocol.message.cmd.GrpChatUnreadMsgByTimestampRequest;
import com.im.protocol.message.cmd.GrpChatUnreadMsgCntByTimestampRequest;
import com.im.protocol.message.cmd.PingRequest;
import com.im.protocol.message.cmd.SendGrpChatMsgRequest;
import com.im.protocol.message.cmd.SingleIntRequest;
import com.im.protocol.messages.IntMapPacket;
import com.im.protocol.messages.PairPacket;
import com.im.protocol.messages.QuadIntPacket;
import com.im.protocol.messages.SessionInfoPacket;
import com.im.protocol.messages.StringPairPacket;
import com.im.util.SeqIdUtil;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ImGroupMsgCoreImpl extends BaseCore implements IImDbReadyClient, IImLoginClient, ImGroupMsgCore {

    private static final String TAG = "ImGroupMsgCoreImpl";

    // 消息序列号
    public static long LOCAL_MSG_SEQ_ID = 0L;

    /**
     * Upper bound on messages per unread-by-timestamp request. It is read on every request and
     * never changed here.
     */
    private int mUnreadMsgPageSize = 20;

    /**
     * Database service obtained once in the constructor. Every save, update, delete and query
     * below goes through it, and its query results come back through the IImDbClient registered in
     * initGroupMsgDbClient.
     */
    ImDbService mImDb;

    /**
     * key: Fid; value: read info;
     */
    Map<Long, ImGroupMsgReadInfo> msgReadCntCache = new ConcurrentHashMap<Long, ImGroupMsgReadInfo>();

    /**
     * key: Fid; value: gid;
     */
    private Map<Long, Long> currentGFMap = new HashMap<Long, Long>();
    /**
     * Folder ids taken from the group list event. onQueryAllGroupMsgReadInfo uses them to skip
     * stored read infos whose folder is not in the current group list. It is a plain HashSet that
     * is filled from the SDK handler and cleared on logout or database ready.
     */
    Set<Long>                    groupSet      = new HashSet<Long>();

    /**
     * Registration order matters: the database service must be assigned before sdkHandler events
     * can reach handlers that call mImDb.
     */
    public ImGroupMsgCoreImpl() {
        CoreManager2.registerClient(IImDbReadyClient.class, this);
        CoreManager2.registerClient(IImLoginClient.class, this);

        mImDb = (ImDbService) DbManager.getManager(ImDbService.class);
        ImModule.addHandler(sdkHandler);
        initGroupMsgDbClient();
    }

    @Override
    public void onLoginDbReady(String dbName) {
        Logger2.info(TAG, "onLoginDbReady dbName=" + dbName);
        // A fresh account database starts the local sequence counter over, so the next
        // getMsgMaxSeq call reseeds it from the server time.
        LOCAL_MSG_SEQ_ID = 0L;
        groupSet.clear();
        msgReadCntCache.clear();
    }

    /**
     * Database results arrive here asynchronously. They either fill msgReadCntCache or are
     * forwarded as IImGroupMsgClient notifications.
     */
    private void initGroupMsgDbClient() {
        CoreManager2.registerClient(IImDbClient.class, new AbstractImDbClient() {

            @Override
            public void onQueryGroupMsgReadInfo(long gid, long fid, ImGroupMsgReadInfo info, CoreError error) {
                Logger2.info(TAG, "onQueryGroupMsgReadInfo gid = " + gid + ", info = " + info + ", error = " + error);
                // A null info leaves any existing cache entry for that folder untouched.
                if (info != null) {
                    msgReadCntCache.put(fid, info);
                }
            }

            @Override
            public void onQueryAllGroupMsgReadInfo(final List<ImGroupMsgReadInfo> infos, CoreError error) {
                Logger2.info(TAG, "onQueryAllGroupMsgReadInfo infos = " + Logger2.sizeOf(infos) + ", error = " + error);
                // When nothing is stored locally, the code falls back to asking the server for
                // every folder's read count, the same path taken when the token check fails.
                if (CollectionUtils.isEmpty(infos)) {
                    getAllGroupMsgReadCnt();
                } else {
                    for (ImGroupMsgReadInfo info : infos) {
                        // Only folders present in the latest group list are cached and refreshed.
                        // Each one triggers an unread fetch starting from its stored sum and
                        // update time.
                        if (groupSet.contains(info.mfId)) {
                            msgReadCntCache.put(info.mfId, info);
                            getGrpChatUnreadMsgByTimestamp(info.mgId, info.mfId, info.mSumMsgNum, info.mUpdateTime);
                        }
                    }
                }
            }

            @Override
            public void queryHistoryGroupMsg(long gid, long fid, long timeStamp, List<ImGroupMsgInfo> list, CoreError error) {
                Logger2.info(TAG, "queryHistoryGroupMsg gid = " + gid + ", info = " + Logger2.sizeOf(list) + ", error = " + error);
                notifyClients(IImGroupMsgClient.class, "onGetGroupMsgList", gid, fid, list, error);
            }

            @Override
            public void onQueryGroupMsgByReadStatus(long gid, long fid, List<ImGroupMsgInfo> list, CoreError error) {
                Logger2.info(TAG, "onQueryGroupMsgByReadStatus gid = " + gid + ", info = " + Logger2.sizeOf(list) + ", error = " + error);
                // Empty or null lists are dropped inside notifyUnreadMsg, so listeners only hear
                // about real unread messages.
                notifyUnreadMsg(gid, fid, list);
            }

        });
    }

    @Override
    public void enterImGroupFolder(long gid, long folderId) {
        Logger2.info(TAG, "enterImGroupFolder gid=%d,fid=%d", gid, folderId);
        // A folder id of 0 or below maps to the group id. For example, gid 500 with folderId 0 is
        // tracked under key 500.
        long fid = getFid(gid, folderId);
        currentGFMap.put(fid, gid);
        try {
            // Marks the folder's stored messages as read. Listeners are told only if the update
            // throws no SQLException.
            mImDb.updateGroupMsgReadedState(gid, fid);
            notifyClients(IImGroupMsgClient.class, "onGroupMsgReaded", gid, fid); // 直接置为已读
        } catch (SQLException e) {
            Logger2.error(TAG, "updateGroupMsgReadedState error happen, e = " + e);
        }
    }

    @Override
    public void exitImGroupFolder(long gid, long folderId) {
        long fid = getFid(gid, folderId);
        Logger2.info(TAG, "exitImGroupFolder gid=%d,fid=%d", gid, fid);
        currentGFMap.remove(fid);
        // The read ack needs a cached read info. Without one, for example before any pop-info
        // event or stored info has filled the cache for this folder, nothing is sent and the cache
        // is logged instead.
        ImGroupMsgReadInfo info = msgReadCntCache.get(fid);
        if (info != null) {
            QuadIntPacket visitRead = new QuadIntPacket();
            // Folder and group ids are narrowed to int for the packet, so values beyond int range
            // wrap.
            visitRead.top = (int) info.mfId;
            visitRead.left = (int) info.mgId;
            visitRead.right = info.mSumMsgNum;
            visitRead.bottom = info.mUpdateTime;
            List<QuadIntPacket> visitReadV = new ArrayList<QuadIntPacket>();
            visitReadV.add(visitRead);
            ImChatBatchSender.sendReadAck(visitReadV);
        } else {
            Logger2.error(this, "exitImGroupFolder readinfo is NULL, fid = " + fid + ", gid = " + gid + ", cache readinfo = "
                    + msgReadCntCache);
        }
    }

    @Override
    public void queryHistoryMsgList(long gid, long fid, long timeStamp, long seqId, int limit) {
        Logger2.debug(TAG, "queryGrpChatMsgList gid=%d,fid=%d ,index=%d,seqId=%d,pageSize=%d", gid, fid, timeStamp, seqId, limit);
        // Results return through queryHistoryGroupMsg in the database client above and reach
        // listeners as onGetGroupListof the group message list, under the name onGetGroupMsgList.
        mImDb.queryGroupMsgList(gid, fid, timeStamp, seqId, limit);
    }

    @Override
    public GroupMsgHolder sendGrpChatMsg(long gid, long fid, String msg, String fileType) {
        // No id, text or login checks happen on this path. sendMsg rejects only a null info, and
        // it applies its own group, ban, sequence and length checks.
        return sendMsg(getSendInfo(gid, fid, msg, fileType));
    }

    @Override
    public ImGroupMsgInfo saveImage(long gid, long fid, String url, String time) {
        ImGroupMsgInfo info = null;
        // Each guard returns null, so callers must treat null as a message that was not saved.
        if (gid <= 0 || fid <= 0) {
            Logger2.warn(TAG, "saveImage gid or fid is INVALID");
            return info;
        }

        if (CollectionUtils.isEmpty(url)) {
            Logger2.warn(TAG, "saveImage msg is INVALID");
            return info;
        }

        if (!CoreManager2.getAuthCore().isLogined()) {
            Logger2.error(TAG, "saveImage not login");
            return info;
        }

        // The url becomes the message text and the time string fills the nickname slot. The
        // message is only stored locally, ready to be passed to sendImageMsg later.
        info = getSendInfo(gid, fid, url, time);
        saveGroupMsg(gid, fid, info);
        return info;
    }

    @Override
    public GroupMsgHolder sendImageMsg(ImGroupMsgInfo info) {
        // A seqId of 0 or below is rejected here. This is why the info is expected to come from
        // saveImage, which always assigns a sequence id through getMsgMaxSeq.
        if (info == null || info.groupId <= 0 || info.folderId <= 0 || info.seqId <= 0 || CollectionUtils.isEmpty(info.msgText)) {
            Logger2.warn(TAG, "sendImageMsg info is INVALID, info = " + info);
            return null;
        }
        return sendMsg(info);
    }

    @Override
    public void deleteGroupMsg(ImGroupMsgInfo info) {
        try {
            mImDb.deleteGroupMsg(info);
        } catch (SQLException e) {
            Logger2.error(TAG, "deleteGroupMsg error, SQLException = " + e.getStackTrace());
        }
    }

    public void upLoadGChatMsgReadInfo(List<ImGroupMsgReadInfo> readinfos) {
        if (CollectionUtils.isEmpty(readinfos)) {
            Logger2.error(TAG, "upLoadGChatMsgReadInfo readinfos is INVALID");
            return;
        }

        // The same device id always gives the same token, so the server can match this upload with
        // the value sent by checkToken.
        int token = generateToken();

        List<QuadIntPacket> readAckList = new ArrayList<QuadIntPacket>();
        for (ImGroupMsgReadInfo readinfo : readinfos) {
            QuadIntPacket visitRead = new QuadIntPacket();
            visitRead.right = readinfo.mSumMsgNum;
            visitRead.bottom = readinfo.mUpdateTime;
            // Read sum and update time are copied as they are, while group and folder ids are
            // narrowed to int.
            visitRead.left = (int) readinfo.mgId;
            visitRead.top = (int) readinfo.mfId;
            readAckList.add(visitRead);
        }

        Logger2.info(this, "upLoadGChatMsgReadInfo token=%d,size=%d", token, readAckList.size());
        ImChatBatchSender.sendReadAcks(token, readAckList);
    }

    final List<ImGroupMsgInfo> sortGroupInfo(List<ImGroupMsgInfo> list, boolean fromAsc) {
        if (!CollectionUtils.isEmpty(list)) {
            // Sorts the caller's list in place with GroupMsgTimeComparator. The returned reference
            // is the same list that was passed in.
            Collections.sort(list, new GroupMsgTimeComparator(this));
        }
        return list;
    }

    final boolean isCurrentGroupFolder(long gid, long folderId) {
        // Looks up the given folderId directly, without getFid. It is true only when
        // enterImGroupFolder stored exactly this gid under that key and exitImGroupFolder has not
        // removed it yet.
        Long currentGid = currentGFMap.get(folderId);
        return currentGid != null && currentGid == gid;
    }

    /**
     * 如果fid=0，则取gid值
     */
    private long getFid(long gid, long folderId) {
        return folderId > 0 ? folderId : gid;
    }

    final long getMsgMaxSeq() {
        // Seeds the counter lazily from the login core's server time on first use after a reset.
        if (LOCAL_MSG_SEQ_ID == 0) {
            LOCAL_MSG_SEQ_ID = ImLoginCore.serverTime;
        }

        if (LOCAL_MSG_SEQ_ID <= 0) { // 取服务器时间失败的情况
            // Fallback seed in seconds, for example 1700000000. Later calls return 1700000000,
            // 1700000001 and so on, because the post-increment returns the current value and then
            // advances it.
            LOCAL_MSG_SEQ_ID = System.currentTimeMillis() / 1000;
        }
        return LOCAL_MSG_SEQ_ID++;
    }

    private static int generateToken() {
        // Token equals the String hash of the device id, so it stays stable across sessions on one
        // device.
        String uid = DeviceUtils.getDeviceId(YYApp.context);
        return uid.hashCode();
    }

    final ImGroupMsgInfo newMsgInfo(long uid, long gid, long fid, long seqId, long timeStamp, long msgTimestamp, String msg, String nickName, int params) {
        ImGroupMsgInfo info = new ImGroupMsgInfo(uid, gid, fid, seqId, timeStamp, msgTimestamp, msg, nickName);
        info.mParam = params;
        return info;
    }

    public void checkToken() {
        int ctoken = generateToken();
        Logger2.info(this, "checkToken=%d", ctoken);
        SingleIntRequest req = new SingleIntRequest(ctoken);
        ImFacade.getInstance().getMessageModule().sendRequest(req);
    }

    public void getAllGroupMsgReadCnt() {// 服务器获取数据
        Logger2.info(this, "getAllGroupMsgReadCnt begin");
        PingRequest req = new PingRequest();
        ImFacade.getInstance().getMessageModule().sendRequest(req);
    }

    private ImGroupMsgInfo getSendInfo(long gid, long folderId, String msg, String fileType) {
        long seqId = getMsgMaxSeq();
        long timeStamp = System.currentTimeMillis();
        long msgTimestamp = timeStamp / 1000;
        // The second argument becomes the message's timeStamp in seconds and the third its
        // msgTimestamp in milliseconds times 1000. For example, 1500 ms gives 1 and 1500000.
        // fileType fills the nickName slot.
        ImGroupMsgInfo info = newMsgInfo(CoreManager2.getAuthCore().getUserId(), gid, folderId, seqId, msgTimestamp, timeStamp * 1000, msg, fileType, 0);
        return info;
    }

    private GroupMsgHolder sendMsg(ImGroupMsgInfo info) {
        if (info == null) {
            Logger2.error(TAG, "sendMsg invalid param : info is NULL");
            return null;
        }

        long gid = info.groupId;
        long folderId = info.folderId;
        IImGroupCore core = CoreManager2.getCore(IImGroupCore.class);

        // A missing group info produces holder code 3 and a banned user produces code 0. Neither
        // case sends or saves anything, but both still reach notifyLatestMsg below.
        ImGroupInfo groupInfo = core.getGroupInfo(gid, folderId);
        GroupMsgHolder holder;
        if (groupInfo == null) {
            holder = new GroupMsgHolder(3);// 群已经删除了
        } else if (groupInfo.isBanMe) {
            holder = new GroupMsgHolder(0);// 被禁言
        } else {
            // *** send to im-server ***
            int bubbleType = 0; // 普通发言气泡
            String params = String.valueOf(info.mParam);
            Logger2.info(TAG, "sendGrpChatMsg gid=%d,fid=%d,seqId=%d,msgText=%s,nickname=%s,bubbleType=%d,params=%s", gid, folderId, info.seqId, info.msgText, info.nickName, bubbleType, params);

            // Group and folder ids are narrowed to int for the protocol request.
            int ngid = (int) gid;
            int nfid = (int) folderId;
            long seqId = info.seqId;
            String msg = info.msgText;
            String nickname = info.nickName;

            // Out-of-range sequence ids and texts over 7 * 1024 = 7168 characters only log a debug
            // line. The message still falls through to being saved and returned below.
            if (seqId < 0 || seqId > SeqIdUtil.getMaxSeqId()) {
                DebugLog.d("ImModule", "sendGrpChatMsg: SeqId=%d invalid", seqId);
            } else if (msg != null && msg.length() > 7 * 1024) {
                DebugLog.d("ImModule", "sendGrpChatMsg: msg.lengh = %d", msg.length());
            } else {
                // The long sequence id is turned into the int send time the protocol carries.
                // onSendGChatMsgRes and onGChatMsgAuthRes later use that sequence id to find this
                // message.
                int sendTime = SeqIdUtil.toSeqId(seqId);

                SendGrpChatMsgRequest request = new SendGrpChatMsgRequest(
                        ngid, nfid, sendTime, msg, nickname, params);

                ImFacade.getInstance().getMessageModule().sendRequest(request);
            }

            // The same readType 17 is given to messages received while their folder is open.
            info.readType = 17;
            holder = new GroupMsgHolder(info);
            saveGroupMsg(gid, folderId, info);
        }

        notifyLatestMsg(info);
        return holder;
    }

    /**
     * Wraps a single read info so it shares the token-based batch upload.
     */
    private void upLoadGChatMsgReadInfo(ImGroupMsgReadInfo readinfo) {
        List<ImGroupMsgReadInfo> readinfos = new ArrayList<ImGroupMsgReadInfo>();
        readinfos.add(readinfo);
        upLoadGChatMsgReadInfo(readinfos);
    }

    public void getGrpChatUnreadMsgByTimestamp(long gid, long fid, int NewDistSumMsgNum, int NewDistUpdateTime) {
        Logger2.info(this, "getGrpChatUnreadMsgByTimestamp gid=%d,fid=%d,sumMsgNum=%d,updateTime=%d,pageSize=%d", gid, fid, NewDistSumMsgNum, NewDistUpdateTime, mUnreadMsgPageSize);
        // Folders resolved to an id of 0 or below are skipped silently. onGetAllGroupMsgReadCntRes
        // can pass such a gid when IImGroupCore has no mapping for a folder.
        if (gid <= 0 || fid <= 0) {
            return;
        }

        int limit = mUnreadMsgPageSize;
        // The reply comes back as event 41012, handled by onGetGrpChatUnreadMsgByTimestampRes.
        GrpChatUnreadMsgByTimestampRequest req = new GrpChatUnreadMsgByTimestampRequest((int) gid, (int) fid, limit, NewDistSumMsgNum,
                NewDistUpdateTime);
        ImFacade.getInstance().getMessageModule().sendRequest(req);
    }

    public void getGrpChatUnreadMsgCntByTimestamp(long gid, long fid) {
        // Without a cached read position there is no baseline to count from, so no request is
        // sent. The reply arrives as event 41011.
        ImGroupMsgReadInfo readinfo = msgReadCntCache.get(fid);
        if (readinfo != null) {
            int sumMsgNum = readinfo.mSumMsgNum;
            int updateTime = readinfo.mUpdateTime;
            Logger2.debug(this, "getGrpChatUnreadMsgCntByTimestamp gid=%d,fid=%d,readCnt=%d,readTimestamp=%d", gid, fid, sumMsgNum,
                    updateTime);
            GrpChatUnreadMsgCntByTimestampRequest req = new GrpChatUnreadMsgCntByTimestampRequest((int) gid, (int) fid, sumMsgNum, updateTime);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        }
    }

    final List<ImGroupMsgInfo> saveGroupMsg(long gid, long folderId, ImGroupMsgInfo msgInfo) {
        List<ImGroupMsgInfo> list = new ArrayList<ImGroupMsgInfo>();
        list.add(msgInfo);
        // The returned single-element list is the one stored, so callers can hand it straight to
        // listeners.
        batchSaveGroupMsg(gid, folderId, list);
        return list;
    }

    final void batchSaveGroupMsg(long gid, long folderId, List<ImGroupMsgInfo> list) {
        try {
            mImDb.batchSaveGroupMsg(gid, folderId, list);
        } catch (SQLException e) {
            Logger2.error(TAG, "batchSaveGroupMsg error happen, e = " + e);
        }
    }

    final void notifyUnreadMsg(long gid, long folderId, List<ImGroupMsgInfo> list) {
        // Null or empty lists produce no notification.
        if (!CollectionUtils.isEmpty(list)) {
            notifyClients(IImGroupMsgClient.class, "onQueryGroupUnreadMsg", gid, folderId, list);
        }
    }

    final void notifyLatestMsg(ImGroupMsgInfo latest) {
        if (latest != null) {
            notifyClients(IImGroupMsgClient.class, "onReceiveLatestMsg", latest);
        }
    }

    private static int getGroupMsgMode(long gid, long folderId) {
        IImGroupCore core = CoreManager2.getCore(IImGroupCore.class);
        ImGroupInfo groupInfo = core.getGroupInfo(gid, folderId);
        if (groupInfo != null) {
            // Both predicates below compare ordinals. A missing group yields the Msg_Rcv_Invalid
            // ordinal, so for an unknown group both return false.
            return groupInfo.msgRcvMode.ordinal();
        } else {
            return ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Invalid.ordinal();
        }
    }

    public static boolean msgRcvIsForbidden(long gid, long folderId) {
        boolean isForibidden = getGroupMsgMode(gid, folderId) == ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Forbidden.ordinal();
        if (isForibidden) {
            Logger2.info("devtrace", "msgRcvIsForbidden,gid=%d,fId=%d", gid, folderId);
        }
        return isForibidden;
    }

    public static boolean msgRecvForibiddenButCount(long gid, long folderId) {
        boolean isRecvForbiddenButCount = getGroupMsgMode(gid, folderId) == ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Sum.ordinal();
        if (isRecvForbiddenButCount) {
            Logger2.info("devtrace", "msgRecvForibiddenButCount,gid=%d,fId=%d", gid, folderId);
        }
        return isRecvForbiddenButCount;
    }

    private SdkEventHandler sdkHandler = new SdkEventHandler() {

        @SdkEvent(eventId = 43004)
        public void onGetGroupListRes(Map<Integer, IntMapPacket> groupListToRcvMode) {
            Logger2.info(TAG, "--------onGetGroupListRes---------, groupListToRcvMode = " + Logger2.sizeOf(groupListToRcvMode));
            // Collects the keys of every inner map into groupSet, across all packets. The token
            // check runs only if at least one entry was found.
            if (!CollectionUtils.isEmpty(groupListToRcvMode)) {
                boolean hasGroup = false;
                for (IntMapPacket packet : groupListToRcvMode.values()) {
                    for (Map.Entry<Integer, Integer> entry : packet.values.entrySet()) {
                        groupSet.add(entry.getKey().longValue());
                        hasGroup = true;
                    }
                }
                if (hasGroup) {
                    checkToken();
                }
            }
        }

        @SdkEvent(eventId = 41014)
        public void onCheckTokenRes(int checkRes) {
            Logger2.info(TAG, "onCheckTokenRes checkRes=%d", checkRes);
            // A result of 1 means the stored read infos can be reused, so they are loaded from the
            // database. Any other value asks the server for all read counts.
            if (checkRes == 1) {
                mImDb.queryAllGroupMsgReadInfo();
            } else {
                getAllGroupMsgReadCnt();
            }
        }

        @SdkEvent(eventId = 41015)
        public void onGetAllGroupMsgReadCntRes(Map<Integer, PairPacket> topicCnt) {
            Logger2.info(TAG, "onGetAllGroupMsgReadCntRes topicCnt = " + Logger2.sizeOf(topicCnt));
            IImGroupCore core = CoreManager2.getCore(IImGroupCore.class);
            if (!CollectionUtils.isEmpty(topicCnt)) {
                for (Integer fid : topicCnt.keySet()) {
                    PairPacket pair = topicCnt.get(fid);
                    // The map key is a folder id and its group is resolved through IImGroupCore.
                    // PairPacket.major carries the read sum and minor the update time.
                    int gid = (int) core.getGroupId(fid.longValue());
                    Logger2.info(this, "onGetAllGroupMsgReadCntRes fid=%d,mSumMsgNum=%d,mUpdateTime=%d", fid, pair.major, pair.minor);
                    getGrpChatUnreadMsgByTimestamp(gid, fid.intValue(), pair.major, pair.minor);
                }
            }
        }

        @SdkEvent(eventId = 41012)
        public void onGetGrpChatUnreadMsgByTimestampRes(long gid, long fid, int nextTimestamp,
                ArrayList<SessionInfoPacket> newMsg) {
            Logger2.info(TAG, "onGetGrpChatUnreadMsgByTimestampRes gid=%d,fId=%d,unreadCnt=%d", gid, fid, nextTimestamp);
            if (CollectionUtils.isEmpty(newMsg)) {
                Logger2.warn(this, "onGetGrpChatUnreadMsgByTimestampRes unread msg is empty...");
            } else {
                List<ImGroupMsgInfo> list = new ArrayList<ImGroupMsgInfo>();
                // 17 is used when the folder is open and 16 otherwise. The same choice is made in
                // onRecvGChatMsg.
                int readType = 17;
                if (!isCurrentGroupFolder(gid, fid)) {
                    readType = 16;
                }

                for (SessionInfoPacket packet : newMsg) {
                    long uid = packet.appId;
                    long timeStamp = packet.timeStamp;
                    long msgTimestamp = packet.msgTimestamp;
                    // The packet's detail.nickname becomes the message text, detail.avatarUrl the
                    // nickname and detail.level the param. Every message gets sequence id 0.
                    String msg = packet.detail.nickname;
                    String nickName = packet.detail.avatarUrl;
                    int level = packet.detail.level;
                    ImGroupMsgInfo info = newMsgInfo(uid, gid, fid, 0L, timeStamp, msgTimestamp, msg, nickName, level);
                    info.readType = readType;
                    list.add(info);
                    Logger2.verbose(this, "onGetGrpChatUnreadMsgByTimestampRes loop groupMsg = " + info);
                }
                Logger2.info(TAG, "batchSaveGroupMsg onGetGrpChatUnreadMsgByTimestampRes dataList = " + list + ", size = " + Logger2.sizeOf(list));
                batchSaveGroupMsg(gid, fid, list);
                // The latest message is the last one in arrival order, because this runs before
                // sortGroupInfo reorders the same list in place.
                notifyLatestMsg(list.get(list.size() - 1));
                notifyClients(IImGroupMsgClient.class, "onRecvGChatMsg", gid, fid, sortGroupInfo(list, true));
                // The unread notification receives the already sorted list, since sorting changed
                // the shared list object.
                if (readType == 16) {
                    notifyUnreadMsg(gid, fid, list);
                }
            }
        }

        @SdkEvent(eventId = 41013)
        public void onGrpChatMsgPopInfoRes(long gid, long fid, int sumMsgNum, int updateTime) {
            Logger2.info(TAG, "onGrpChatMsgPopInfoRes gid=%d,fId=%d,sumMsgNum=%d,updateTime=%d", gid, fid, sumMsgNum, updateTime);
            // Pop info becomes the new read baseline. It is cached, persisted and acknowledged to
            // the server in that order.
            if (gid > 0 && fid > 0) {
                ImGroupMsgReadInfo info = new ImGroupMsgReadInfo(CoreManager2.getAuthCore().getUserId(), sumMsgNum, updateTime, gid, fid);
                msgReadCntCache.put(fid, info);

                mImDb.saveGroupMsgReadInfo(info);
                upLoadGChatMsgReadInfo(info);
            }
        }

        @SdkEvent(eventId = 41011)
        public void onGetGrpChatUnreadMsgCntByTimestampRes(long gid, long fid, int unreadMsgCnt, int inVerifiedUnreadMsgCnt,
                int lastMsgTimestamp) {
            Logger2.info(TAG, "onGetGrpChatUnreadMsgCntByTimestampRes gid=%d,fId=%d,unreadCnt=%d,lastMsgTimestamp=%d", gid, fid, unreadMsgCnt,
                    lastMsgTimestamp);
            notifyClients(IImGroupMsgClient.class, "onGetGrpChatUnreadMsgCnt", gid, fid, unreadMsgCnt, inVerifiedUnreadMsgCnt);
        }

        @SdkEvent(eventId = 41003)
        public void onGChatMutalLoginSyncMsg(final long fid, final long seqId, final int sendTime, final long timeStamp,
                final StringPairPacket clientMsg) {

            if (clientMsg == null) {
                Logger2.error(TAG, "onGChatMutalLoginSyncMsg gid = " + fid + " invalid clientMsg");
                return;
            }

            long uid = CoreManager2.getAuthCore().getUserId();
            // The parameter named fid is passed as the group id and seqId as the folder id. A
            // fresh local sequence id is assigned, and the clientMsg fields fill text, nickname
            // and param.
            final ImGroupMsgInfo info = newMsgInfo(uid, fid, seqId, getMsgMaxSeq(), sendTime, timeStamp, clientMsg.nickname, clientMsg.avatarUrl, clientMsg.level);
            info.readType = 17;

            Logger2.info(TAG, "onGChatMutalLoginSyncMsg groupId=%d,folderId=%d,sendTime=%d,timeStamp=%d,msg=%s,nick=%s", fid, seqId, sendTime, timeStamp, clientMsg.nickname, clientMsg.avatarUrl);

            // Stored under the same fid and seqId pair used as group and folder above.
            saveGroupMsg(fid, seqId, info);
            notifyClients(IImGroupMsgClient.class, "onGChatMutalLoginSyncMsg", info);
            notifyLatestMsg(info);
        }

        @SdkEvent(eventId = 41004)
        public void onSendGChatMsgRes(long gid, long folderId, long seqId, int sendTime, long msgTimestamp) {
            Logger2.info(TAG, "onSendGChatMsgRes groupId=%d,folderId=%d,seqId=%d,sendTime=%d,timeStamp=%d", gid, folderId, seqId, sendTime, msgTimestamp);
            try {
                // Only ids, sequence and times matter here, because the empty text and nickname
                // serve to locate and update the sent row. sendType 33 is written with them.
                ImGroupMsgInfo info = newMsgInfo(CoreManager2.getAuthCore().getUserId(), gid, folderId, seqId, sendTime, msgTimestamp, "", "", 0);
                info.sendType = 33;
                mImDb.updateGroupMsgOnSendRes(info);
            } catch (SQLException e) {
                Logger2.error(TAG, "updateGroupMsgOnSendRes error happen, e = " + e);
            }
            notifyClients(IImGroupMsgClient.class, "onSendMsgImRes", gid, folderId);
        }

        @SdkEvent(eventId = 41005)
        public void onSendGChatMsgTimeout(long gid, long folderId, long seqId) {
            Logger2.info(TAG, "onSendGChatMsgTimeout groupId=%d,folderId=%d,seqId=%d", gid, folderId, seqId);
            notifyClients(IImGroupMsgClient.class, "onSendMsgTimeout", gid, folderId);
        }

        @SdkEvent(eventId = 41006)
        public void onRecvGChatMsg(long fid, long seqId, long timeStamp, long nothing, int sendTime, long stamp,
                String msg, String nickName, int params) {

            // Arguments shift one slot into newMsgInfo: fid fills uid, seqId fills gid, timeStamp
            // fills fid, and so on. The calls below therefore use seqId as the group id and
            // timeStamp as the folder id.
            ImGroupMsgInfo info = newMsgInfo(fid, seqId, timeStamp, nothing, sendTime, stamp, msg, nickName, params);

            Logger2.info(TAG, "onRecvGChatMsg info = " + info);
            if (isCurrentGroupFolder(seqId, timeStamp)) {
                info.readType = 17;
            } else {
                info.readType = 16;
            }

            List<ImGroupMsgInfo> dataList = saveGroupMsg(seqId, timeStamp, info);
            {
                // The cached read info is changed in place. Its sum rises by one and its update
                // time becomes sendTime before it is persisted. Without a cache entry, the counts
                // are not tracked.
                ImGroupMsgReadInfo rinfo = msgReadCntCache.get(timeStamp);
                if (rinfo != null) {
                    rinfo.mSumMsgNum++;
                    rinfo.mUpdateTime = sendTime;
                    mImDb.saveGroupMsgReadInfo(rinfo);
                }
            }
            notifyClients(IImGroupMsgClient.class, "onRecvGChatMsg", seqId, timeStamp, dataList);
            notifyLatestMsg(info);
            // Only messages that arrive while their folder is not open are reported as unread.
            if (info.readType == 16) {
                notifyUnreadMsg(seqId, timeStamp, dataList);
            }
        }

        @SdkEvent(eventId = 41016)
        public void onGChatMsgAuthRes(int authCode, long gid, long fid, long seqId) {
            Logger2.info(TAG, "onGChatMsgAuthRes authCode=%d,gid=%d,fid=%d,seqId=%d", authCode, gid, fid, seqId);
            notifyClients(IImGroupMsgClient.class, "onGChatMsgAuthRes", authCode, gid, fid, seqId);

            try {
                long yyId = CoreManager2.getAuthCore().getUserId();
                // Listeners are notified first. Then the user's own pending message with this
                // sequence id is removed from the database.
                mImDb.deleteSendGroupMsg(gid, fid, yyId, seqId);
            } catch (SQLException e) {
                Logger2.error(TAG, "deleteSendGroupMsg error happen, e = " + e);
            }
        }

        @SdkEvent(eventId = 41017)
        public void onGChatMsgBanRes(long gid, long fid, int banTime) {
            Logger2.info(TAG, "onGChatMsgBanRes gid=%d,fid=%d,banTime=%d", gid, fid, banTime);
            notifyClients(IImGroupMsgClient.class, "onGChatMsgBanRes", gid, fid, banTime);
        }
    };

    @Override
    public void onImStateChange(ImState newState) {

    }

    @Override
    public void onImLoginSucceed(long uid) {

    }

    @Override
    public void onImLoginFail(CoreError error) {

    }

    @Override
    public void onImKickOff() {

    }

    @Override
    public void onImLogout() {
        // The same reset as onLoginDbReady, so a later login starts with an empty read cache, no
        // group list and a reseeded sequence counter.
        LOCAL_MSG_SEQ_ID = 0L;
        groupSet.clear();
        msgReadCntCache.clear();
    }

}

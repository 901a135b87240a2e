/*
 * Core for one-to-one chat messages. It takes pulled batches from Im1v1MsgEventHandler and
 * converts them. It keeps the highest global sequence pair overall and per buddy, saves each
 * buddy's messages through ImDbService and notifies UI clients. Database calls are asynchronous,
 * so queries register an IImDbClient that receives the result. Outgoing messages get local
 * sequence ids from the static LOCAL_MSG_SEQ_ID counter and are saved and shown at once. Sequence
 * pairs, sent messages and the counter are reset when the login database is ready and on logout.
 */
package com.garvato.core.im;

import android.util.Pair;
import android.util.SparseArray;

import com.duowan.mobile.utils.DebugLog;
import com.im.outlet.ImFacade;
import com.im.outlet.ImModule;
import com.im.outlet.imchat.ImChatSender;
import com.im.protocol.message.cmd.IntPairRequest;
import com.im.protocol.messages.EntryListPacket;
import com.im.util.SeqIdUtil;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.db.DbManager;
import com.garvato.core.user.UserInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Im1v1CoreImpl extends BaseCore implements IImDbReadyClient, IImLoginClient, Im1v1Core {

    private static final String TAG = "devuser im";

    private static final int PULL_MSG_SIZE = 20;

    /**
     * Shared local sequence counter, static and so shared by every instance. 0 means unseeded, and
     * sendMessage seeds it from the server time or, failing that, the current epoch seconds.
     */
    public static long LOCAL_MSG_SEQ_ID = 0;

    /**
     * Highest global sequence pair known from the server. It is null until a max-seq query, a
     * pulled batch or a new-message notice sets it, and loginPullImMsg does nothing while it is
     * null.
     */
    MaxSeqInfo mCurrentSeq;
    /**
     * Highest pair among messages saved to the database, raised by Save1v1MsgMaxSeqDbClient and
     * persisted with saveMaxSeq.
     */
    MaxSeqInfo mDbCurrentSeq;

    private static final boolean JUST_TEST = true;

    /**
     * Per-buddy max pair of the latest pulled batch only; each batch replaces it whole.
     */
    private SparseArray<Pair<Long, Long>> mBuddyMsgMaxSeq = new SparseArray<>();

    /**
     * Per-buddy max pair of saved messages. syncServerMsgState uploads it as the read position,
     * and confirm status 16 removes it.
     */
    SparseArray<Pair<Long, Long>> mDbBuddyMsgMaxSeq = new SparseArray<>();

    /**
     * Messages sent per buddy in this session, handed to the converter with each batch.
     */
    private SparseArray<List<Im1v1MsgInfo>> mSendMsgs = new SparseArray<>();

    /**
     * Last status the UI confirmed per buddy, also handed to the converter.
     */
    private SparseArray<Integer> mUiReadConfirmState = new SparseArray<>();

    private SdkEventHandler im1v1MsgHandler = new Im1v1MsgEventHandler(this);

    public Im1v1CoreImpl() {

        // Registering here lets SDK events arrive as soon as the core exists. imDb is already set
        // by then, because field initializers run before the constructor body.
        ImModule.addHandler(im1v1MsgHandler);

        CoreManager.registerClient(IImLoginClient.class, this);
    }

    /**
     * readMaxSeq is null for plain pulls and filled for login pulls. mCurrentSeq is created before
     * the empty check, so even an empty batch leaves it non-null, which lets loginPullImMsg run.
     */
    final void handleIm1v1Msg(Map<Integer, EntryListPacket> chatMsg, Map<Integer, Pair<Long, Long>> readMaxSeq) {

        Logger2.info("handleIm1v1Msg chatmsg = " + chatMsg + ", readMaxSeq = " + readMaxSeq);

        if (mCurrentSeq == null) {

            mCurrentSeq = new MaxSeqInfo(1);
        }

        if (CollectionUtils.isEmpty(chatMsg)) {
            Logger2.warn(TAG, "chatmsg is NULL");
            return;
        } else {

            Pair<Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>, Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>> im1v1Msgs = Im1v1MsgConverter
                          .convertToIm1v1MsgInfoMap(CoreManager.getAuthCore().getUserId(), chatMsg, readMaxSeq, mUiReadConfirmState, mSendMsgs);

            // Only the second map is used. For each buddy, its first list is what gets saved and
            // its second list holds the new messages to notify about.
            Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> buddyMap = im1v1Msgs.second;

            Pair<Pair<Long, Long>, SparseArray<Pair<Long, Long>>> msgSeqPair = getMessageMaxSeq(buddyMap);

            // Each half is raised independently and never lowered: current (100, 5) and batch (90,
            // 7) give (100, 7).
            mCurrentSeq.maxSeq1 = Math.max(mCurrentSeq.maxSeq1, msgSeqPair.first.first);
            mCurrentSeq.maxSeq2 = Math.max(mCurrentSeq.maxSeq2, msgSeqPair.first.second);

            // 存入最新拉取到的seq和seqex信息。
            Logger2.verbose(TAG, "handleIm1v1Msg mCurrentSeq = " + mCurrentSeq + ", buddy size = " + buddyMap.size());
            // Replaced, not merged, so buddies missing from this batch lose their entry.
            mBuddyMsgMaxSeq = msgSeqPair.second;

            // 开始存储消息。
            for (Integer id : buddyMap.keySet()) {

                List<Im1v1MsgInfo> buddyMsg = buddyMap.get(id).first;
                List<Im1v1MsgInfo> ntyList = buddyMap.get(id).second;

                try {
                    imDb.save1v1Msg(id, buddyMsg);

                    // Registered only when save1v1Msg did not throw; this client raises the
                    // saved-database pair once this buddy's save result arrives. A failed save is
                    // logged and the loop moves on to the next buddy.
                    CoreManager.registerClient(IImDbClient.class, new Save1v1MsgMaxSeqDbClient(this, id));

                    Logger2.debug(TAG, "handleIm1v1Msg save1v1Msg buddy msg size = " + buddyMsg.size() + ", buddid = " + id);

                    Logger2.debug(TAG, "handleIm1v1Msg save1v1Msg buddy unread msg size = " + ntyList.size() + ", buddid = " + id);
                } catch (SQLException e) {

                    Logger2.error(TAG, "handleIm1v1Msg error happen, e = " + e);
                }
            } // for

            // 通知UI新消息。
            notifyClients(IIm1v1MsgClient.class, "onGetNewMessage", buddyMap, true);
            // The tab update gets only buddies with a non-empty notify list.
            notifyClients(IIm1v1MsgClient.class, "onNotifyMsgTabNewMsgs", getNotifyMsgTabNewMsgs(buddyMap));
        } // else
    }

     /**
      * Never returns null; an empty or null map gives an empty array.
      */
     private SparseArray<List<Im1v1MsgInfo>> getNotifyMsgTabNewMsgs(Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> buddyMap) {

        SparseArray<List<Im1v1MsgInfo>> map = new SparseArray<>();
        if (!CollectionUtils.isEmpty(buddyMap)) {
            for (int buddyId : buddyMap.keySet()) {

                List<Im1v1MsgInfo> ntfList = buddyMap.get(buddyId).second;
                if (!CollectionUtils.isEmpty(ntfList)) {

                    map.put(buddyId, ntfList);
                }
            }
        }

        return map;
    }

    /**
     * Returns the overall max pair and a per-buddy max pair, reading only each buddy's first list.
     * Halves are maxed separately, so messages (10, 2) and (12, 1) give (12, 2). A buddy with no
     * messages still gets (0, 0).
     */
    final Pair<Pair<Long, Long>, SparseArray<Pair<Long, Long>>> getMessageMaxSeq(Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> buddyMap) {

        SparseArray<Pair<Long, Long>> buddyMsgMaxSeqSparseArray = new SparseArray<>();

        long maxSeq1 = 0;
        long maxSeq2 = 0;

        if (!CollectionUtils.isEmpty(buddyMap)) {

            for (Integer id : buddyMap.keySet()) {

                List<Im1v1MsgInfo> buddyMsg = buddyMap.get(id).first;

                long buddyMaxSeq1 = 0;
                long buddyMaxSeq2 = 0;

                if (!CollectionUtils.isEmpty(buddyMsg)) {
                    for (Im1v1MsgInfo info : buddyMsg) {

                        maxSeq1 = Math.max(info.globSeqid, maxSeq1);
                        maxSeq2 = Math.max(info.globSeqIdEx, maxSeq2);

                        buddyMaxSeq1 = Math.max(info.globSeqid, buddyMaxSeq1);
                        buddyMaxSeq2 = Math.max(info.globSeqIdEx, buddyMaxSeq2);
                    }
                }

                buddyMsgMaxSeqSparseArray.put(id, new Pair<>(buddyMaxSeq1, buddyMaxSeq2));
            }
        }

        Pair<Long, Long> seqPair = new Pair<>(maxSeq1, maxSeq2);

        return new Pair<>(seqPair, buddyMsgMaxSeqSparseArray);
    }

    @Override
    public void queryMsg(int indexId, long seqId) {

        // The client is registered before the query so it is already in place when the result
        // comes back.
        CoreManager.registerClient(IImDbClient.class, new Query1v1MsgByIndexDbClient(this));

        imDb.queryMsgByIndex(indexId, seqId);
    }

    final void queryAllBuddyUnreadMsg(List<Integer> buddyids) {


        if (CollectionUtils.isEmpty(buddyids)) return;

        for (int id : buddyids) {
            // 不逐个好友查询未读消息
        }
    }

    public void queryUnreadMsg(int id) {

        CoreManager.registerClient(IImDbClient.class, new Query1v1UnreadMsgDbClient(this));

        imDb.query1v1UnreadMsg(id);
    }

    public void updateMsgState(int readType,int id, MsgState msgState) {

    }

    public void updateAllMsgReaded(int id) {

        imDb.updateAllMsgReaded(id);
    }

    public void syncServerMsgState(int id) {

        // Uploads the saved-database max pair for this buddy. If nothing has been saved for it,
        // the pair is null and nothing is sent.
        syncServerMsgState(id, mDbBuddyMsgMaxSeq.get(id));
    }

    private void syncServerMsgState(int id, Pair<Long,Long> mDbBuddyMsgMaxSeq) {
        if (id <= 0 || mDbBuddyMsgMaxSeq == null) {

            Logger2.warn(TAG, "syncServerMsgState buddyId = " + id + " or seqPair = " + mDbBuddyMsgMaxSeq);
            return;
        }

        Map<Integer, Pair<Long, Long>> maxSeqMap = new HashMap<>();
        maxSeqMap.put(id, mDbBuddyMsgMaxSeq);

        Logger2.debug(TAG, "syncServerMsgState uid = " + id + ", seqPair = [ " + mDbBuddyMsgMaxSeq.first + ", " + mDbBuddyMsgMaxSeq.second + " ]");

        // The upload map holds just this one buddy.
        ImChatSender.uploadSeqReadInfo(maxSeqMap);
    }

    public void syncMutipleDevicesMsgState(int id) {

        if (id <= 0) {

            Logger2.warn(TAG, "syncMutipleDevicesMsgState uid is INVALID");
            return;
        }

        // Sends the counter's current value, which is the next id to be handed out, not the last
        // one sent.
        long seq = LOCAL_MSG_SEQ_ID;

        // The value must fit the protocol's range before SeqIdUtil narrows it to int; otherwise
        // only a debug line is logged.
        if ((seq < 0 || seq > SeqIdUtil.getMaxSeqId())) {

            DebugLog.d("ImModule", "MutualLoginSyncReadInfo: SeqId=%d invalid", seq);
        } else {

            int seqInt = SeqIdUtil.toSeqId(seq);

            IntPairRequest req = new IntPairRequest(id, seqInt);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        }
    }

    public Im1v1MsgInfo getDBLastestMsg(int receveUid) {

        return null;
    }

    @Override
    public void confirmMsgState(int id, int status) {

        // The status is stored first so the converter sees it with the next batch. Statuses other
        // than 16 and 17 are only stored.
        mUiReadConfirmState.put(id, status);

        // 17 marks every message from the buddy read in the database and tells clients.
        if (status == 17) {

            updateAllMsgReaded(id);
            notifyClients(IIm1v1MsgClient.class, "onBuddyAllMsgReaded", id);
        } else if (status == 16) {

            // Order matters here: syncServerMsgState reads this buddy's saved pair, which is
            // removed only afterwards together with its sent messages.
            syncServerMsgState(id);
            syncMutipleDevicesMsgState(id);
            mDbBuddyMsgMaxSeq.remove(id);
            mSendMsgs.remove(id);
        }
    }

    final void queryOfflineMsgs() {

        // Needs an IM login. The max pair is loaded from the database first, and
        // LoginPullImMsgRunnable runs once it arrives.
        if (!CoreManager.getImCore().isLoggedIn()) {

            Logger2.error(TAG, "try to pull offline msgs but not login");
            return;
        }

        Logger2.info(TAG, "begin to queryOfflineMsgs");

        requestMaxSeqInfo(new LoginPullImMsgRunnable(this));
    }

    final void loginPullImMsg() {

        // Needs a current pair; LoginPullUnreadUidsDbClient receives the unread buddy ids.
        if (mCurrentSeq != null) {

            Logger2.info("loginPullImMsg begin to pull msgs");
            CoreManager.registerClient(IImDbClient.class, new LoginPullUnreadUidsDbClient(this));

            imDb.query1v1UnreadUserIds();
        } else {

            Logger2.warn(TAG, "loginPullImMsg seq is NULL");
        }
    }

    @Override
    public void sendMsg(int uid, String msg) {

        sendMessage(uid, msg, true);
    }

    @Override
    public Im1v1MsgInfo saveImage(int uid, String msg) {

        // Builds, shows and saves the message without sending it; the returned info is later
        // passed to sendImageMsg.
        return sendMessage(uid, msg, false);
    }

    @Override
    public void sendImageMsg(int id, Im1v1MsgInfo image) {

        if (id <= 0) {
            Logger2.warn(TAG, "sendImageMsg uid is INVALID, buddyId = " + id);
            return;
        }

        // Needs the seqId and text that saveImage filled in.
        if (image == null || image.seqId <= 0 || CollectionUtils.isEmpty(image.msgText)) {
            Logger2.warn(TAG, "sendImageMsg info is INVALID, info = " + image);
            return;
        }

        // Saved again before sending. Without a cached login user the message stays saved but is
        // never sent.
        imDb.saveMsg(id, image);
        UserInfo user = CoreManager.getUserCore().getCacheLoginUserInfo();
        if (user != null) {
            ImChatSender.sendChatMsg((int) user.yyId, id, image.seqId, image.msgText);
        } else {
            Logger2.error(TAG, "cache login user info is NULL, not yyid used to send image msg");
        }
    }

    @Override
    public void deleteMsg(int id, Im1v1MsgInfo info) {

        if (info == null) {
            Logger2.error(TAG, "deleteMsg uid is INVALID, info = " + info);
            return;
        }

        imDb.deleteMsg(id, info);
    }

    private Im1v1MsgInfo sendMessage(int id, String msg, boolean needSend) {

        // Returns null without side effects for a bad id, empty text or no login.
        if (id <= 0) {

            Logger2.warn(TAG, "sendMessage uid is INVALID");
            return null;
        }

        if (CollectionUtils.isEmpty(msg)) {

            Logger2.warn(TAG, "sendMessage msg is INVALID");
            return null;
        }

        if (!CoreManager.getAuthCore().isLogined()) {
            Logger2.error(TAG, "sendmsg not login");
            return null;
        }

        // An unseeded counter takes the server time, and if that is also not positive it takes the
        // current epoch seconds. With server time 1000, the first message gets 1000 and the
        // counter moves to 1001.
        if (LOCAL_MSG_SEQ_ID == 0) {
            LOCAL_MSG_SEQ_ID = ImLoginCore.serverTime;
        }

        if (LOCAL_MSG_SEQ_ID <= 0) {

            LOCAL_MSG_SEQ_ID = System.currentTimeMillis() / 1000;
        }

        long seqId = LOCAL_MSG_SEQ_ID;

        LOCAL_MSG_SEQ_ID++;

        // When needSend is false nothing goes to the server, which is how saveImage stores a
        // message.
        if (needSend) {

            UserInfo user = CoreManager.getUserCore().getCacheLoginUserInfo();
            if (user != null) {
                ImChatSender.sendChatMsg((int) user.yyId, id, seqId, msg);
            } else {
                Logger2.error(TAG, "cache login user info is NULL, not yyid used to send msg");
            }
        }

        Im1v1MsgInfo info = new Im1v1MsgInfo();
        info.seqId = seqId;
        info.msgText = msg;
        info.sendUid = (int)CoreManager.getAuthCore().getUserId();
        info.isSend = true;
        info.sendType = 32;
        info.readType = 17;
        info.nickName = CoreManager.getAuthCore().getAccountName();
        info.timeStamp = (System.currentTimeMillis());

        // Only sent messages raise onSendMsg; the tab update below happens in both cases.
        if (needSend) {
            notifyClients(IIm1v1MsgClient.class, "onSendMsg", info);
        }

        // 通知消息也要显示该聊天信息
        List<Im1v1MsgInfo> tab1v1NewMsgs = new ArrayList<>();
        tab1v1NewMsgs.add(info);

        SparseArray<List<Im1v1MsgInfo>> buddyMap = new SparseArray<>();
        buddyMap.put(id, tab1v1NewMsgs);
        notifyClients(IIm1v1MsgClient.class, "onNotifyMsgTabNewMsgs", buddyMap);

        // The default list creates the buddy's entry on its first message.
        List<Im1v1MsgInfo> list = mSendMsgs.get(id, new ArrayList<Im1v1MsgInfo>());
        list.add(info);
        mSendMsgs.put(id, list);

        // A failed save is only logged; the info is still returned.
        try {
            imDb.save1v1Msg(id, tab1v1NewMsgs);
        } catch (SQLException e) {
            e.printStackTrace();
            Logger2.error(TAG, "sendMsg save msg to db failed");
        }

        return info;
    }

    @Override
    public void onLoginDbReady(String yyId) {

        // Clears all per-account state, and the zero counter makes the next send reseed it.
        LOCAL_MSG_SEQ_ID = 0;
        mCurrentSeq = null;
        mDbCurrentSeq = null;
        mDbBuddyMsgMaxSeq.clear();
        mBuddyMsgMaxSeq.clear();
        mSendMsgs.clear();
    }

    @Override
    public void onImStateChange(ImState imState) {

    }

    @Override
    public void onImLoginSucceed(long userId) {

    }

    @Override
    public void onImLoginFail(CoreError coreError) {

    }

    @Override
    public void onImLogout() {

        // Same reset as onLoginDbReady.
        LOCAL_MSG_SEQ_ID = 0;
        mCurrentSeq = null;
        mDbCurrentSeq = null;
        mDbBuddyMsgMaxSeq.clear();
        mBuddyMsgMaxSeq.clear();
        mSendMsgs.clear();
    }

    @Override
    public void onImKickOff() {

    }

    final void requestMaxSeqInfo(final Runnable runnable) {

        // The client stores the result in the core and runs runnable even when the result is null.
        RequestMaxSeqDbClient client = new RequestMaxSeqDbClient(this, runnable);

        Logger2.info("requestMaxSeqInfo with runnable = " + runnable);
        CoreManager.registerClient(IImDbClient.class, client);

        imDb.queryMaxSeq();
    }

    ImDbService imDb = (ImDbService) DbManager.getManager(ImDbService.class);
}

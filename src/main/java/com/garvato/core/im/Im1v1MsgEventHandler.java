/*
 * Receives IM SDK events by message id and feeds them into Im1v1CoreImpl, reading and writing the
 * core's package-private state and database service directly. Pulled message batches go to
 * handleIm1v1Msg, and send receipts and timeouts update the stored message and notify clients. A
 * new-message notice starts a pull from the core's current sequence pair, and a buddy-list result
 * starts the offline-message query. A read notice from another device marks a buddy read.
 */
package com.garvato.core.im;

import android.util.Pair;

import com.duowan.mobile.utils.DebugLog;
import com.im.outlet.ImFacade;
import com.im.outlet.imchat.ImChatSender;
import com.im.protocol.message.cmd.PullImMsgRequest;
import com.im.protocol.messages.EntryListPacket;
import com.im.protocol.messages.IntListPacket;
import com.im.util.SeqIdUtil;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Im1v1MsgEventHandler extends SdkEventHandler {

    final Im1v1CoreImpl core;

    Im1v1MsgEventHandler(Im1v1CoreImpl core) {
        this.core = core;
    }

    // 拉取到的消息交给handleIm1v1Msg存到数据库。
    @SdkEvent(message = 41009)
    public void onPullImChatMsgRes(long maxSeq1, long maxSeq2, Map<Integer, EntryListPacket> chatmsg) {
        // Plain pulls carry no read-sequence map, so null is passed, unlike the login pull below.
        core.handleIm1v1Msg(chatmsg, null);
    }

    @SdkEvent(message = 41010)
    public void onPullLoginImMessage(long seq1, long seq2, Map<Integer, EntryListPacket> chatmsg, Map<Integer, Pair<Long, Long>> readMaxSeq) {
        core.handleIm1v1Msg(chatmsg, readMaxSeq);
    }

    @SdkEvent(message = 41018)
    public void onSendImChatTimeout(int peerUid, long localSeq, long msgType) {
        Logger2.info("devuser im", "onSendImChatTimeout peerUid = " + peerUid + ", localSeqId = " + localSeq);

        // The stored message is found by peer and the local sequence id it was sent with.
        core.imDb.updateSendMsgTimeout(peerUid, localSeq);

        core.notifyClients(IIm1v1MsgClient.class, "onSendMsgResult", false, peerUid, localSeq);
    }

    /**
     * 发送消息成功的收据
     */
    @SdkEvent(message = 41007)
    public void onSendChatMsgRes(int receiveUid, long localMsgID, long serverSeq1, long serverSeq2) {

        Logger2.info("devuser im", "onSendChatMsgRes receiveuid = " + receiveUid + ", seqId = " + localMsgID + ", GlobSeqId = " + serverSeq1);

        // Clients hear of success before the server sequence pair is written against the local id.
        core.notifyClients(IIm1v1MsgClient.class, "onSendMsgResult", true, receiveUid, localMsgID);

        core.imDb.updateSendMsgSuccess(receiveUid, localMsgID, serverSeq1, serverSeq2);
    }

    @SdkEvent(message = 41008)
    public void onNewMsgNotify(long seqId, long seqIdex) {

        Logger2.debug("devuser im", "onNewMsgNotify seqId = " + seqId + ", seqIdex = " + seqIdex);
        // With no current pair yet, the pull starts 20 below the notified sequence, clamped at 0:
        // seqId 105 pulls from 85 and seqId 12 from 0. It uses the login pull and returns.
        if (core.mCurrentSeq == null) {

            Logger2.debug("devuser im", "onNewMsgNotify current is NULL");

            core.mCurrentSeq = new MaxSeqInfo(1);
            core.mCurrentSeq.maxSeq1 = seqId >= 20 ? (int) (seqId - 20) : 0;
            core.mCurrentSeq.maxSeq2 = seqIdex;

            Logger2.debug("devuser im", "onNewMsgNotify currentseq null to pull seq = " + core.mCurrentSeq.maxSeq1
                                 + ", seqex = " + core.mCurrentSeq.maxSeq2
                                 + ", userid = " + CoreManager.getAuthCore().getUserId());

            ImChatSender.loginPullChatMsg((int) CoreManager.getAuthCore().getUserId(), core.mCurrentSeq.maxSeq1, core.mCurrentSeq.maxSeq2, null);
            return;
        }

        Logger2.debug("devuser im", "onNewMsgNotify mCurrentSeq.maxSeq1 = " + core.mCurrentSeq.maxSeq1 + ", mCurrentSeq.maxSeq2 = " + core.mCurrentSeq.maxSeq2
                             + ", userid = " + CoreManager.getAuthCore().getUserId());

        long seq1 = core.mCurrentSeq.maxSeq1;
        long seq2 = core.mCurrentSeq.maxSeq2;
        // Both values must fit the protocol's range before SeqIdUtil converts them to int;
        // otherwise nothing is pulled. The pull starts from the current pair, not from the
        // notified one.
        if ((seq1 < 0 || seq1 > SeqIdUtil.getMaxSeqId()) ||
                    (seq2 < 0 || seq2 > SeqIdUtil.getMaxSeqId())) {

            DebugLog.d("ImModule", "PullImMsg: SeqId=%d SeqIdEx=%d invalid", seq1, seq2);
            return;
        }

        int pullSeq1 = SeqIdUtil.toSeqId(seq1);
        int pullSeq2 = SeqIdUtil.toSeqId(seq2);

        PullImMsgRequest reqPullMsg = new PullImMsgRequest(pullSeq1, pullSeq2);
        ImFacade.getInstance().getMessageModule().sendRequest(reqPullMsg);
    }

    @SdkEvent(message = 42006)
    public void onImGetBuddyListRes(
            List<Integer> blockUidList,
            List<Integer> disconnectUidList,
            Map<Integer, IntListPacket> buddyListIdMap,
            Map<Integer, String> buddyListNameMap) {

        Logger2.verbose("devuser im", "onImGetBuddyListRes blockUid = " + blockUidList + ", blankUid = " + disconnectUidList
                             + ", buddyList = " + buddyListIdMap + ", folderList = " + buddyListNameMap);

        // An empty buddy map returns before the offline query. Otherwise the offline query runs
        // even when the folders hold no ids.
        if (CollectionUtils.isEmpty(buddyListIdMap)) {
            return;
        }

        List<Integer> buddyids = new ArrayList<>();

        for (Integer index : buddyListIdMap.keySet()) {

            buddyids.addAll(buddyListIdMap.get(index).numbers);
        }

        if (CollectionUtils.isEmpty(buddyids)) {
            Logger2.warn("devuser im", "buddyids is NULL");
        } else {

            Logger2.verbose("devuser im", "buddyids is = " + buddyids);
            core.queryAllBuddyUnreadMsg(buddyids);
        }

        core.queryOfflineMsgs();
    }

    /**
     * 自己的设备在其他设备登陆，在本账号已读了部分聊天信息，同步自己的已读状态
     */
    @SdkEvent(message = 42031)
    public void onMutualLoginSyncReadInfo(int friednUid, long seq) {

        // Every message from the buddy is marked read; the seq value is only logged.
        core.imDb.updateAllMsgReaded(friednUid);

        Logger2.debug("devuser im", "onMutualLoginSyncReadInfo friednUid = " + friednUid + ", seqId = " + seq);
        core.notifyClients(IIm1v1MsgClient.class, "onBuddyAllMsgReaded", friednUid);
    }

    @SdkEvent(message = 41020)
    public void onNewMsgAndReadInfoNotify(long seqId, long seqIdEx, int readType, long seq) {

        // The stored max pair is loaded into the core first, so it is in place when the runnable
        // runs.
        core.requestMaxSeqInfo(new Im1v1NewMsgNotifyRunnable(this, seqId, seqIdEx, readType, seq));
    }
}

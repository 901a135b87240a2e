package com.garvato.core.im;

import android.util.Pair;
import android.util.SparseArray;

import com.im.outlet.SeqHelper;
import com.im.protocol.messages.DetailedInfoPacket;
import com.im.protocol.messages.EntryListPacket;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * im 1v1 msg packet converter
 */
public final class Im1v1MsgConverter {

    /**
     * 将有服务器下发的packet解析为若干个消息.
     *
     * @param uid       当前用户uid
     * @param peerUid   会话peer uid
     * @param items     服务器下发的错过的离线消息
     * @param maxSeq    本地记录的当前会话峰值的消息seq id(之前看到的最大消息seq id)
     * @param readType  消息的已读类型
     * @param sentCache 缓存列表, 方便获取有可能是服务器回推过来的自己发的消息
     * @return 做了一列操作之后的消息列表
     */
    private static Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>> convertToIm1v1MsgInfo(final long uid,
                                                                                      final long peerUid,
                                                                                      final ArrayList<DetailedInfoPacket> items,
                                                                                      final Pair<Long, Long> maxSeq,
                                                                                      final int readType,
                                                                                      final List<Im1v1MsgInfo> sentCache) {

        // The returned pair holds every converted message first and, second, only those the
        // newer-than test accepts; both lists start empty, so null or empty items give two empty
        // lists.
        final List<Im1v1MsgInfo> newerMessages = new ArrayList<Im1v1MsgInfo>();
        final List<Im1v1MsgInfo> allMessages = new ArrayList<Im1v1MsgInfo>();
        final Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>> msgInfoList = new Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>(allMessages, newerMessages);

        if (!CollectionUtils.isEmpty(items)) {
            for (DetailedInfoPacket item : items) {
                Im1v1MsgInfo msgInfo = new Im1v1MsgInfo();
                // The sender and isSend both come from isVisible: a visible item counts as sent by
                // uid, anything else as sent by peerUid.
                msgInfo.sendUid = item.isVisible ? uid : peerUid; // 可见就是我发的
                msgInfo.clientGuid = item.timestamp;
                msgInfo.globSeqid = item.getStartTick();
                msgInfo.globSeqIdEx = item.getEndTick();
                msgInfo.isSend = item.isVisible; // 可见就是我发的消息
                msgInfo.msgText = item.title;
                msgInfo.mParam = item.flags;

                msgInfo.readType = readType;
                // roomId is multiplied by 1000 to give milliseconds, so a roomId of 1700000
                // becomes a timeStamp of 1700000000.
                msgInfo.timeStamp = item.roomId * 1000L;
                msgInfo.seqId = item.roomType;
                msgInfo.msgType = item.mode;
                // Any message whose msgType is not 0 discards the packet time and takes the local
                // clock at conversion time.
                if (msgInfo.msgType != 0) {
                    msgInfo.timeStamp = System.currentTimeMillis();
                }

                // 批量消息, 分离出自己发送的消息
                // 已缓存的自己发送的消息, 此处从服务器再收到则丢弃
                if (sentCache != null && sentCache.contains(msgInfo)) {
                    // Matching uses Im1v1MsgInfo's equals, so a packet equal to an entry already
                    // in sentCache is skipped and lands in neither list.
                    Logger2.info("convertToIm1v1MsgInfo", "exclude msgs msg sended by me");
                    continue;
                }

                // Caching happens after the skip test, so the same message within one batch is
                // added once and any later duplicate in that batch gets dropped.
                if (msgInfo.isSend && sentCache != null) {
                    // 缓存我发送的消息, 在收到服务器下发消息的时候进行过滤
                    sentCache.add(msgInfo);
                }

                allMessages.add(msgInfo);
                // 增量消息判断: 本地无记录, 或 seq id更大
                if (maxSeq != null &&
                        SeqHelper.compare(msgInfo.globSeqid, msgInfo.globSeqIdEx, maxSeq.first.longValue(), maxSeq.second.longValue()) > 0) {
                    newerMessages.add(msgInfo);
                }
                // With no stored maximum, every message is treated as newer.
                if (maxSeq == null) {
                    newerMessages.add(msgInfo);
                } else {
                    Logger2.verbose("convertToIm1v1MsgInfo", "tester im, seqid="
                                    + msgInfo.globSeqid + ", seqidex = " + msgInfo.globSeqIdEx);
                    Logger2.verbose("convertToIm1v1MsgInfo", "tester im, maxSeq seqid="
                                    + maxSeq.first + ", seqidex = " + maxSeq.second);
                }
            }
        }
        return msgInfoList;
    }

    /**
     * 将有服务器下发的packet解析为若干个消息.
     *
     * @param uid       当前用户uid
     * @param items     key会话peer uid 服务器下发的错过的离线消息
     * @param maxSeqs   key会话peer uid 本地记录的当前会话峰值的消息seq id(之前看到的最大消息seq id)
     * @param readTypes key会话peer uid 消息的已读类型
     * @param sentCache key会话peer uid缓存列表, 方便获取有可能是服务器回推过来的自己发的消息
     * @return 做了一列操作之后的消息列表
     */
    public static Pair<Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>,
            Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>> convertToIm1v1MsgInfoMap(
            final long uid,
            final Map<Integer, EntryListPacket> items,
            final Map<Integer, Pair<Long, Long>> maxSeqs,
            final SparseArray<Integer> readTypes,
            final SparseArray<List<Im1v1MsgInfo>> sentCache) {

        // The result pair is (newer map, all map), which is the reverse of the (all, newer) order
        // inside each per-peer pair.
        final Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> newerMessages =
                new HashMap<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>();
        final Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> allInfos =
                new HashMap<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>();
        final Pair<Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>,
                Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>> msgInfoList =
                new Pair<Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>,
                        Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>>>(
                        newerMessages, allInfos);

        if (!CollectionUtils.isEmpty(items)) {
            Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>> one1v1NewerInfos;
            Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>> one1v1AllInfos;
            // Each key is a peer uid; every key receives an entry in both maps, and that entry is
            // null when its packet is null or has no items.
            for (Integer peerUid : items.keySet()) {
                one1v1NewerInfos = null;
                one1v1AllInfos = null;
                EntryListPacket onePacket = items.get(peerUid);
                // sentCache must not be null, since it is read for every peer before any check.
                List<Im1v1MsgInfo> sc = sentCache.get(peerUid);
                Pair<Long, Long> onePeerUidMaxSeq = null;
                if (maxSeqs != null) {
                    onePeerUidMaxSeq = maxSeqs.get(peerUid);
                }

                if (onePacket != null && !CollectionUtils.isEmpty(onePacket.items)) {
                    // A peer with no entry in readTypes defaults to read type 16.
                    int readType = readTypes.get(peerUid, Integer.valueOf(16));
                    // The first pass runs with no cache, so nothing is filtered or cached; the
                    // second pass filters against this peer's cache and adds to it.
                    one1v1NewerInfos = convertToIm1v1MsgInfo(uid,
                            peerUid, onePacket.items, onePeerUidMaxSeq, readType, null);
                    one1v1AllInfos = convertToIm1v1MsgInfo(uid,
                            peerUid, onePacket.items, onePeerUidMaxSeq, readType, sc);
                }
                // newerMessages stores the whole pair from the uncached pass, and allInfos stores
                // the whole pair from the cached pass.
                newerMessages.put(peerUid, one1v1NewerInfos);
                allInfos.put(peerUid, one1v1AllInfos);
            }
        }
        return msgInfoList;
    }
}

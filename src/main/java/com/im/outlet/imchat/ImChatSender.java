/*
 * Builds and sends chat requests after validating sequence numbers held as long values. Each long
 * sequence id is first checked to lie between 0 and SeqIdUtil.getMaxSeqId(), then narrowed with
 * SeqIdUtil.toSeqId to the int the request constructors take. Out-of-range input is logged through
 * DebugLog and dropped without telling the caller. Id collections and the read-info map go through
 * CollectionSplitter.split: a null result means a single request, otherwise one request per part.
 */
package com.im.outlet.imchat;

import android.util.Pair;

import com.duowan.mobile.utils.DebugLog;
import com.im.util.SeqIdUtil;
import com.im.util.CollectionSplitter;
import com.im.protocol.message.cmd.LoginRequest;
import com.im.protocol.message.cmd.MapRequest;
import com.im.protocol.message.cmd.MultiIdRequest;
import com.im.protocol.messages.IntPairPacket;
import com.im.outlet.ImFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class ImChatSender {
    /* IMChat */
        /* [P]发送聊天消息。 */
    public static void sendChatMsg(int uid, int type, long subChannel, String content) {
        // The range check comes before toSeqId, so only values from 0 to getMaxSeqId() are
        // converted; a subChannel of -1 is logged and the message is not sent.
        if (subChannel < 0L || subChannel > SeqIdUtil.getMaxSeqId()) {
            DebugLog.d("ImModule", "sendChatMsg: SeqId=%d invalid", subChannel);
            return;
        }

        // Content longer than 7168 characters is dropped, so 7168 passes and 7169 returns here.
        // Null content skips this check and reaches the request as is.
        if (content != null && content.length() > 7168) {
            DebugLog.d("ImModule", "sendChatMsg: msg.lengh = %d", content.length());
            return;
        }

        int channelSeq = SeqIdUtil.toSeqId(subChannel);
        LoginRequest req = new LoginRequest(uid, type, channelSeq, content);
        ImFacade.getInstance().getMessageModule().sendRequest(req);
    }

    /* [P]登陆后拉取聊天消息。 */
    public static void loginPullChatMsg(int imSessionType, long seqId, long seqIdEx,
                                        Collection<Integer> ids) {
        // Both ids are validated together: if either is out of range nothing is sent, even when
        // the other is valid.
        if (seqId < 0L || seqId > SeqIdUtil.getMaxSeqId() || seqIdEx < 0L ||
                seqIdEx > SeqIdUtil.getMaxSeqId()) {
            DebugLog.d("ImModule", "loginPullImMsg: SeqId=%d SeqIdEx=%d invalid", seqId,
                    seqIdEx);
            return;
        }

        int seq = SeqIdUtil.toSeqId(seqId);
        int seqEx = SeqIdUtil.toSeqId(seqIdEx);

        // The converted seq and seqEx are repeated unchanged in every part's MultiIdRequest; only
        // the id subset differs.
        ArrayList<Collection<Integer>> idsArray = CollectionSplitter.split(ids);
        if (idsArray == null) {
            MultiIdRequest req = new MultiIdRequest(imSessionType, seq, seqEx, ids);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            for (Collection<Integer> array : idsArray) {
                MultiIdRequest req = new MultiIdRequest(imSessionType, seq, seqEx, array);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            }
        }
    }

    /* [P]上传消息已读序列id。k: IM会话Type; v: 会话id与会话已读的序列id; */
    public static void uploadSeqReadInfo(Map<Integer, Pair<Long, Long>> sessionTypeSeqReadInfo) {
        // A null map is not rejected; a MapRequest carrying null is still sent.
        if (sessionTypeSeqReadInfo == null) {
            MapRequest req = new MapRequest(null);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            // A TreeMap keeps the converted entries ordered by their session-type key.
            TreeMap<Integer, IntPairPacket> impMap = new TreeMap<Integer, IntPairPacket>();
            Iterator<Map.Entry<Integer, Pair<Long, Long>>> it =
                    sessionTypeSeqReadInfo.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Pair<Long, Long>> entry = it.next();
                long id = entry.getValue().first;
                long seq = entry.getValue().second;
                // Unlike loginPullChatMsg, a bad entry skips only itself and the remaining entries
                // are still converted. If every entry is skipped, the empty impMap is still passed
                // to split.
                if (id < 0L || id > SeqIdUtil.getMaxSeqId() || seq < 0L ||
                        seq > SeqIdUtil.getMaxSeqId()) {
                    DebugLog.d("ImModule", "UploadSeqReadCli: SeqId=%d SeqIdEx=%d invalid",
                            id, seq);
                    continue;
                }
                // The pair's first value goes to groupId and its second to itemId, each narrowed
                // with toSeqId.
                IntPairPacket ipp = new IntPairPacket();
                ipp.groupId = SeqIdUtil.toSeqId(id);
                ipp.itemId = SeqIdUtil.toSeqId(seq);
                impMap.put(entry.getKey(), ipp);
            }
            // split is called here on a TreeMap and returns a list of TreeMaps; a null result
            // again means one request with the whole map.
            ArrayList<TreeMap<Integer, IntPairPacket>> impMapArray = CollectionSplitter.split(impMap);
            if (impMapArray == null) {
                MapRequest req = new MapRequest(impMap);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            } else {
                for (TreeMap<Integer, IntPairPacket> array : impMapArray) {
                    MapRequest req = new MapRequest(array);
                    ImFacade.getInstance().getMessageModule().sendRequest(req);
                }
            }
        }
    }
}

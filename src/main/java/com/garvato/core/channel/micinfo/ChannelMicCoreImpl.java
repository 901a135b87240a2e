/*
 * Tracks the mic queue of the current channel from messages of one service and passes it on to
 * listeners. The constructor registers this object as a client and maps the mic protocol classes,
 * so onReceive gets them. A queue response or broadcast replaces the stored queue, copies its head
 * into topMicInfo, notifies mic clients, then sends a second request for the queued uids. The
 * reply to that request becomes audience entries in mMicQueueListInfo, which are passed to
 * audience clients. An empty queue clears all three fields instead and sends both notifications
 * with the emptied state.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.audience.AudienceFieldKeys;
import com.garvato.core.channel.audience.IAudienceClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChannelMicCoreImpl extends BaseCore implements ChannelMicCore, IEntClient {

    /**
     * One instance kept for the whole object life; updates copy into it or reset it, so listeners
     * and getCurrentTopMicInfo callers hold the same object and see later changes.
     */
    private MicInfo topMicInfo;
    /**
     * Replaced by reference with the incoming message's list when that list is non-empty; cleared
     * in place when it is empty.
     */
    private LinkedList<MicInfo> mMicQueueList;
    /**
     * Rebuilt in place on each audience reply and handed directly to audience clients, so they
     * receive this same list rather than a snapshot.
     */
    private LinkedList<AudienceMicInfo> mMicQueueListInfo;

    public ChannelMicCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        // Registers the mic request and reply classes together with the mapper used for this
        // service's messages.
        ProtosMapper.register(QueryTopMicInfoReq.class, QueryMicQueueRsp.class, MicQueueChangedBroadcast.class, QueryMicListInfoReq.class, QueryAudienceInfoRsp.class);
        topMicInfo = new MicInfo();
        mMicQueueList = new LinkedList<>();
        mMicQueueListInfo = new LinkedList<AudienceMicInfo>();
    }

    @Override
    public void onReceive(EntProtocol entProtocol) {
        // Only messages of the mic service are handled and the rest are ignored; within it,
        // dispatch goes by command id.
        if (entProtocol.getMaxType().equals(MicServiceIds.SERVICE_ID)) {
            if (entProtocol.getMinType().equals(QueryMicQueueRsp.COMMAND)) {
                QueryMicQueueRsp rsp = (QueryMicQueueRsp) entProtocol;
                // For a non-empty queue the first entry becomes the top mic: a queue of uids [7,
                // 9, 4] sets topMicInfo's uid to 7 and then requests audience details for all
                // three uids.
                if (rsp.micQueue.size() > 0) {
                    mMicQueueList = rsp.micQueue;
                    // copyFrom moves field references into the shared topMicInfo, so it keeps the
                    // identity listeners already hold.
                    topMicInfo.copyFrom(rsp.micQueue.get(0));
                    notifyClients(IChannelMicClient.class, "onQueryTopMicInfo", rsp.topSid.longValue(), rsp.subSid.longValue(), topMicInfo);
                    // Runs after the notification, so mic clients hear of the top mic before the
                    // audience-detail request is sent.
                    parseQueryMicListIDs(rsp.micQueue);
                } else {
                    // For an empty queue the state is cleared in place, and audience clients get
                    // the now-empty list directly, because no uid request is sent.
                    mMicQueueList.clear();
                    topMicInfo.reset();
                    mMicQueueListInfo.clear();
                    notifyClients(IChannelMicClient.class, "onQueryTopMicInfo", rsp.topSid.longValue(), rsp.subSid.longValue(), topMicInfo);
                    notifyClients(IAudienceClient.class, "onQueryTopMicInfo", mMicQueueListInfo);
                    Logger2.info("dawei", "onQueryTopMicInfo -> mic queryMicInfoRsp quues is empty!");
                }
                Logger2.info("dawei", "onQueryTopMicInfo -> rsp.micQueueList.size() = " + rsp.micQueue.size());
            } else if (entProtocol.getMinType().equals(MicQueueChangedBroadcast.COMMAND)) {
                MicQueueChangedBroadcast micQueueChanedBroadcast = (MicQueueChangedBroadcast) entProtocol;
                if (micQueueChanedBroadcast.micQueue.size() > 0) {
                    mMicQueueList = micQueueChanedBroadcast.micQueue;
                    topMicInfo.copyFrom(micQueueChanedBroadcast.micQueue.get(0));
                    notifyClients(IChannelMicClient.class, "onMicQueueChanged", micQueueChanedBroadcast.topSid.longValue(), micQueueChanedBroadcast.subSid.longValue(), topMicInfo);
                    parseQueryMicListIDs(micQueueChanedBroadcast.micQueue);
                } else {
                    mMicQueueList.clear();
                    topMicInfo.reset();
                    mMicQueueListInfo.clear();
                    notifyClients(IChannelMicClient.class, "onMicQueueChanged", micQueueChanedBroadcast.topSid.longValue(), micQueueChanedBroadcast.subSid.longValue(), topMicInfo);
                    notifyClients(IAudienceClient.class, "onQueryTopMicInfo", mMicQueueListInfo);
                    Logger2.info("dawei", "micQueueChanedBroadcast -> mic micQueueChanedBroadcast quues is empty!");
                }
                Logger2.info("dawei", "onMicQueueChanged  -> rsp.micQueueList.size() = " + micQueueChanedBroadcast.micQueue.size());
            } else if (entProtocol.getMinType().equals(QueryAudienceInfoRsp.COMMAND)) {
                QueryAudienceInfoRsp resp = (QueryAudienceInfoRsp) entProtocol;
                // A missing or empty list sends nothing to clients, so the previous audience list
                // stays as it was.
                if (resp.audienceInfos != null && resp.audienceInfos.size() > 0) {
                    notifyClients(IAudienceClient.class, "onQueryTopMicInfo", parseQueryMicListIDsToAudienceInfo(resp.audienceInfos));
                    Logger2.info(this, "dawei, PQueryNobleInfoRsp : " + resp.audienceInfos.size());
                } else {
                    Logger2.info("dawei", "PQueryNobleInfoRsp error");
                }
            }
        }
    }

    @Override
    public void onError(EntProtocol entProtocol, EntError entError) {

    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {

    }

    @Override
    public void queryTopMicInfo(long topSid, long subSid, int count) {
        QueryTopMicInfoReq req = new QueryTopMicInfoReq();
        req.topSid = Uint32.toUInt(topSid);
        req.subSid = Uint32.toUInt(subSid);
        req.count = Uint32.toUInt(count);
        sendEntRequest(req);
    }

    @Override
    public MicInfo getCurrentTopMicInfo() {
        return topMicInfo;
    }

    @Override
    public void clear() {
        // Only the top mic is reset; the stored queue and the audience list keep their contents.
        topMicInfo.reset();
    }

    /**
     * let queue uids query
     */
    public void queryMicListInfo(List<Uint32> uids, long topSid, long subSid) {
        QueryMicListInfoReq req = new QueryMicListInfoReq();
        req.topSid = Uint32.toUInt(topSid);
        req.subSid = Uint32.toUInt(subSid);
        req.uids = uids;
        sendEntRequest(req);
    }


    /**
     * Collects uids in queue order. The request goes out only when a current channel exists, and
     * it uses that channel's ids rather than those in the incoming message.
     */
    private void parseQueryMicListIDs(LinkedList<MicInfo> micList) {
        LinkedList<Uint32> micQueueList = new LinkedList<Uint32>();
        for (MicInfo info : micList) {
            micQueueList.add(info.uid);
        }
        ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
        if (null != channelInfo) {
            queryMicListInfo(micQueueList, channelInfo.topSid, channelInfo.subSid);
            Logger2.info("dawei", " parseQueryMicListIDs -> currentChannelInfo.topSid = " + channelInfo.topSid + "currentChannelInfo.subSid = " + channelInfo.subSid);
        } else {
            Logger2.info("dawei", " parseQueryMicListIDs -> fail ");
        }

    }

    /**
     * Clears the shared list first, so a null input leaves it empty and returns null. Each map
     * becomes one entry read by the audience field keys; missing or malformed numbers become 0
     * through the helpers below.
     */
    private LinkedList<AudienceMicInfo> parseQueryMicListIDsToAudienceInfo(List<Map<Uint32, String>> micList) {
        mMicQueueListInfo.clear();
        if (micList == null) {
            return null;
        }

        for (Map<Uint32, String> map : micList) {
            AudienceMicInfo micInfo = new AudienceMicInfo();
            micInfo.uid = parseLong(map.get(AudienceFieldKeys.KEY_UID));
            micInfo.name = map.get(AudienceFieldKeys.KEY_NAME);
            micInfo.nobleLevel = parseInt(map.get(AudienceFieldKeys.KEY_NOBLE_LEVEL));
            micInfo.guardianLevel = parseInt(map.get(AudienceFieldKeys.KEY_GUARDIAN_LEVEL));
            micInfo.portraitIndex = parseInt(map.get(AudienceFieldKeys.KEY_PORTRAIT_INDEX));
            micInfo.portraitUrl = map.get(AudienceFieldKeys.KEY_PORTRAIT_URL);
            mMicQueueListInfo.add(micInfo);
        }

        Logger2.info(this, "dawei, parseQueryMicListIDsToAudienceInfo: " + mMicQueueListInfo.toString());
        return mMicQueueListInfo;
    }

    /**
     * Returns 0 for null, empty or non-numeric text and logs only the non-numeric case; "12" gives
     * 12, "x" gives 0.
     */
    private int parseInt(String levelStr) {
        int temp = 0;
        try {
            if (levelStr != null && levelStr.length() != 0) {
                temp = Integer.parseInt(levelStr);
            }
        } catch (NumberFormatException e) {
            Logger2.error(this, "dawei, parseInt error! str = " + levelStr + ", error = " + e.toString());
        }
        return temp;
    }

    /**
     * Works like parseInt but yields a long, as used for uids.
     */
    private long parseLong(String str) {
        long temp = 0;
        try {
            if (str != null && str.length() != 0) {
                temp = Long.parseLong(str);
            }
        } catch (NumberFormatException e) {
            Logger2.error(this, "dawei, parseInt error! str = " + str + ", error = " + e.toString());
        }
        return temp;
    }

}

/*
 * Receives SDK protocol responses, each routed by its @SdkEvent id, and turns them into state
 * changes and listener notifications for one ChannelCoreImpl. It reads and writes that core's
 * package-private fields (channelState, currentChannelInfo, chatCacheList, micList, onlineCount,
 * subOnlineCountMap) directly and reuses its join, leave and heartbeat methods. It covers join
 * results and timeouts, sub-channel changes, server moves and kicks, favorites, channel lists,
 * chat text, online counts and the mic queue.
 */
package com.garvato.core.channel;

import android.util.SparseIntArray;

import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.statistic.StatisticReporter;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.favor.FavorChannelCache;
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.profile.AccessEntry;
import com.garvato.core.profile.AccessHistory;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.stats.JoinSampling;
import com.garvato.core.stats.VideoSampling;
import com.garvato.core.stats.VoiceSampling;
import com.garvato.core.utils.ChannelUtils;
import com.bratevik.protocol.BlobTable;
import com.bratevik.protocol.ChangeFolderRes;
import com.bratevik.protocol.ChannelRemoveRes;
import com.bratevik.protocol.OnlineCountAck;
import com.bratevik.protocol.ProfileRes;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.SeatInfoResp;
import com.bratevik.protocol.SessQueryBase;
import com.bratevik.protocol.SessMicInfo;
import com.bratevik.protocol.SessionJoinRes;
import com.bratevik.protocol.SparseBytes;
import com.bratevik.protocol.SparseBytesListNotify;
import com.bratevik.protocol.SparseBytesListRes;
import com.bratevik.protocol.StringResponse;
import com.bratevik.protocol.TableListResp;
import com.bratevik.protocol.TimeSyncRes;
import com.bratevik.protocol.UserDataRes;
import com.bratevik.protocol.UserStatusRes;
import com.bratevik.protocol.ChannelBlobResp;
import com.bratevik.jni.YYSdk;

import java.util.ArrayList;
import java.util.List;

class ChannelEventHandler extends SdkEventHandler {
    /**
     * The core that registered this handler; every handler method mutates it.
     */
    final ChannelCoreImpl channelCore;

    ChannelEventHandler(ChannelCoreImpl channelCoreImpl) {
        channelCore = channelCoreImpl;
    }

    @SdkEvent(id = 10017)
    public void onAddChannelSList(SeatInfoResp result) {
        Logger2.info("ChannelCore", "ETLOGIN_ADD_SLIST_RES sid=" + result.sid + " nick=" + new String(result.nick));
        channelCore.updateFavorChanleCache(true);
        channelCore.notifyClients(IFavorChannelClient.class, "onAddChannelFavor", 0, result.sid, 0);
    }

    @SdkEvent(id = 10018)
    public void onRemoveChannelSList(ChannelRemoveRes result) {
        Logger2.info("ChannelCore", "ETLOGIN_REMOVE_SLIST_RES sid=" + result.sid);
        channelCore.updateFavorChanleCache(false);
        channelCore.notifyClients(IFavorChannelClient.class, "onDelChannelFavor", 0, result.sid, 0);
    }

    @SdkEvent(id = 10012)
    public void onChannelList(TableListResp res) {
        List<AccessEntry> entries = new ArrayList<AccessEntry>();
        for (BlobTable tab : res.tables) {
            int sid = tab.getInt(1);
            int asid = tab.getInt(2);
            int pid = tab.getInt(3);
            String name = new String(tab.getBytes(100));
            String logo = new String(tab.getBytes(101));
            int roler = tab.getInt(7);
            Logger2.debug("ChannelCore", "chlist type " + res.type + " sid " + sid + " asid " + asid + " pid " + pid + " channelName " + name + " logo=" + logo
                    + " roler=" + roler);

            AccessEntry entry = new AccessEntry();
            entry.setChannelLogo(logo);
            entry.setChannelTopName(name);
            entry.setTopSid(sid);
            entry.setTopASid(asid);
            entry.position = roler;
            entries.add(entry);
        }

        if (res.type == 0) {
            FavorChannelCache.getInstance().saveFavorListAsync(entries, new ChannelFavorListener(this));
        } else if (res.type == 2) {
            channelCore.notifyClients(IChannelClient.class, "onQueryMyChannel", 0, entries, true);
        }
    }

    @SdkEvent(id = 20001)
    public void onJoin(SessionJoinRes et) {
        Logger2.info("ChannelCore", "[ChannelCore Response] => [onJoin] topAsid: " + et.flags + " topSid: " + et.rootSid + " subSid: " + et.subSid
                + " isSuc: " + et.success + " errId: " + et.errorId);
        // Clears pending ids first, since the request is now resolved either way.
        channelCore.currentChannelInfo.futureTopSid = 0;
        channelCore.currentChannelInfo.futureSubSid = 0;
        // Only records the join result when the network is available; otherwise the reports are
        // flushed.
        if(NetworkUtils2.isNetworkAvailable(channelCore.getContext())){
            StatisticReporter.getInstance().get(JoinSampling.class).recordResult(et.success, et.errorId);
        }else{
            StatisticReporter.getInstance().get(JoinSampling.class).flushReport();
            StatisticReporter.getInstance().get(VideoSampling.class).flushReport();
            StatisticReporter.getInstance().get(VoiceSampling.class).flushReport();
        }
        // Success needs both the flag and errorId 200; e.g. success with errorId 500 takes the
        // failure path and reports code 500.
        if (et.success && et.errorId == 200) {
            channelCore.onJoinChannelSuccess(et);
        } else {
            // Forcing In_Channel makes leaveChannel run its full cleanup, which it skips in
            // No_Channel; the error goes out only after that cleanup.
            channelCore.channelState = ChannelState.In_Channel;
            channelCore.resetPreChannelId();
            StatisticReporter.getInstance().get(VideoSampling.class).flushReport();
            StatisticReporter.getInstance().get(VoiceSampling.class).flushReport();
            channelCore.leaveChannel();

            channelCore.notifyClients(IChannelClient.class, "onRequestJoinChannel", null, new CoreError(CoreError.Domain.Channel, et.errorId));
        }
    }

    @SdkEvent(id = 30004)
    public void onJoinChannelTimeout(StringResponse res) {
        // Reacts only to the "app_join" tag sent by joinChannel, recording 1002 for all three
        // samplings.
        if (res.value.equals("app_join")) {
            Logger2.info("ChannelCore", "[ChannelCore Response] => [onJoinChannelTimeout] onTimeout");
            StatisticReporter.getInstance().get(JoinSampling.class).recordResult(false, 1002);
            StatisticReporter.getInstance().get(VideoSampling.class).recordResult(false, 1002);
            StatisticReporter.getInstance().get(VoiceSampling.class).recordResult(false, 1002);

            // Same forced state as a failed join so leaveChannel cleans up; pending ids are
            // cleared after the leave.
            channelCore.channelState = ChannelState.In_Channel;
            channelCore.leaveChannel();
            channelCore.currentChannelInfo.futureTopSid = 0;
            channelCore.currentChannelInfo.futureSubSid = 0;
            channelCore.notifyClients(IChannelClient.class, "onRequestJoinChannel", null, new CoreError(CoreError.Domain.Channel, 1002));
        }
    }

    @SdkEvent(id = 20015)
    public void onSubChInfo(SparseBytesListNotify result) {
        Logger2.debug("mkarlo", "chInfos length = " + result.entries.length);
        ChannelUtils.updateSubChannelInfos(result.entries);
        Logger2.debug("mkarlo", "currentChannelInfo = " + channelCore.currentChannelInfo.toString());
        if(channelCore.currentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode){
            CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "FreeSchemaIn");
            CoreManager.getCore(HiidoStatisticApi.class).startTiming("FreeSchemaTime");
        }
        channelCore.notifyClients(IChannelClient.class, "updateChannelInfo", channelCore.currentChannelInfo);
        channelCore.notifyClients(IChannelClient.class, "updateChannelMode", channelCore.currentChannelInfo);

        AccessHistory history = AccessHistory.getInstance();
        CoreManager2.getAuthCore().getUserId();
        history.recordAccess(channelCore.currentChannelInfo);

    }

    @SdkEvent(id = 20011)
    public void onChannelInfo(SparseBytesListRes res) {
        Logger2.info("ChannelCore", "[ChannelCore Response] => [onChInfo] ");
        channelCore.channelInfoList.clear();
        if (channelCore.channelState == ChannelState.In_Channel) {
            String subSid;
            String channelName;
            String channelLogo;
            String modeText;
            String hasPassWord;
            String toCid;
            String channelType;
            String order;
            for (SparseBytes sb : res.entries) {
                subSid = new String(sb.getValue(257));
                channelName = new String(sb.getValue(256));
                channelLogo = new String(sb.getValue(292));
                modeText = new String(sb.getValue(275));
                hasPassWord = new String(sb.getValue(274));
                toCid = new String(sb.getValue(262));
                channelType = new String(sb.getValue(8196));
                order = new String(sb.getValue(290));
                if (subSid.equals(""))
                    continue;
                if (!toCid.equals("0") && !toCid.equals(String.valueOf(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid)))
                    continue;
                ChannelInfo info = new ChannelInfo();
                info.topASid = CoreManager2.getChannelCore().getCurrentChannelInfo().topASid;
                info.topSid = CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
                info.channelName = channelName;
                info.subSid = Long.parseLong(subSid);
                info.parentSid = Long.parseLong(toCid);
                info.order = Integer.parseInt(order);
                // Only this exact type string marks an Ent channel; any other value is Base.
                if(channelType.equals("16777217")){
                    info.channelType = ChannelInfo.ChannelType.Ent_Type;
                }else{
                    info.channelType = ChannelInfo.ChannelType.Base_Type;
                }

                if (hasPassWord.equals("0")) {
                    info.hasPassWord = false;
                } else {
                    info.hasPassWord = true;
                }
                // Mode "0" is free, "1" is admin, and anything else, including empty, is mic
                // queue.
                if (modeText.equals("0")) {
                    info.channelMode = ChannelInfo.ChannelMode.Free_Mode;
                } else if (modeText.equals("1")) {
                    info.channelMode = ChannelInfo.ChannelMode.ADMIN_Mode;
                } else {
                    info.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
                }
                // The root entry's name and logo are copied into the current channel, and its
                // order is set to 99999999 so it outranks ordinary entries.
                if (info.subSid == CoreManager2.getChannelCore().getCurrentChannelInfo().topSid) {
                    CoreManager2.getChannelCore().getCurrentChannelInfo().channelTopName = channelName;
                    CoreManager2.getChannelCore().getCurrentChannelInfo().channelLogo = channelLogo;
                    info.channelTopName = channelName;
                    info.channelLogo = channelLogo;
                    info.isRootChannel = true;
                    info.order = 99999999;
                }
                CoreManager2.getChannelCore().getChannelInfoList().add(info);
            }

            // After ChannelUtils processes the list, listeners get it, then the current
            // sub-channel's info when ChannelUtils finds one.
            ChannelUtils.updateChannelInfos(res.entries);
            List<ChannelInfo> infos = CoreManager2.getChannelCore().getChannelInfoList();
            if(null != infos){
                ChannelUtils.applyChannelList(infos);
            }

            channelCore.notifyClients(IChannelClient.class, "onRequestChannelInfoList", channelCore.channelInfoList, null);

            ChannelInfo channelInfo = ChannelUtils.getCurrentSubChannelInfo();
            if (null != channelInfo) {
                channelCore.notifyClients(IChannelClient.class, "updateChannelInfo", channelInfo);
                channelCore.notifyClients(IChannelClient.class, "updateChannelMode", channelInfo);
            }
        }
    }

    @SdkEvent(id = 20003)
    public void onChanText(ProfileRes res) {
        // Only text for the current sub-channel is cached; the unsigned sid is stored as the
        // message timestamp and the other fields are copied as assigned.
        long timeStamp = channelCore.toUnsignedLong(res.sid);
        if (timeStamp == channelCore.currentChannelInfo.subSid) {
            ChannelMessage message = new ChannelMessage();
            message.type = res.uid;
            message.timestamp = timeStamp;
            message.text = res.nick;
            message.senderName = res.text;
            channelCore.appendChannelMessage(message);
            Logger2.info("ChannelCore", "[onChanText] : message.nickname = " + message.text + " message.text = " + message.senderName + ";" + "uid = " + message.type);
        } else {
            Logger2.warn("ChannelCore", "message sid " + timeStamp + "and channel subSid  " + channelCore.currentChannelInfo.subSid + " are different");
        }
    }

    @SdkEvent(id = 20030)
    public void onChatSendMessageFeedback(ChannelBlobResp et){
        channelCore.notifyClients(IChannelClient.class, "onChatSendMessageFeedbackTips", et.reason);
        Logger2.info("ChannelCore", "[onChatSendMessageFeedback] : et.sid = " + et.sid + " currentChannelInfo.subSid = " + channelCore.currentChannelInfo.subSid + " et.topSid = " + et.topSid + " currentChannelInfo.topSid = " + channelCore.currentChannelInfo.topSid + " et.reason = " + et.reason + " et.UINFO_INVALID_STR = " + " et.uid = " + et.uid + " CoreManager.getAuthCore().getUserId() " + CoreManager2.getAuthCore().getUserId());
     }

    @SdkEvent(id = 20006)
    public void onLineStat(OnlineCountAck res) {
        // Failed acks are ignored. Sub counts merge by key: {5:10, 6:3} plus {6:4, 7:1} gives
        // {5:10, 6:4, 7:1}. The first ack adopts the received array itself, and a null or empty
        // one leaves the map unchanged.
        if (res.success) {
            channelCore.onlineCount = res.onlineCount;
            channelCore.currentChannelInfo.onlineCount = channelCore.onlineCount;
            SparseIntArray array = channelCore.subOnlineCountMap;
            SparseIntArray newOnlineArray = res.subOnlineCounts;
            if (newOnlineArray != null && newOnlineArray.size() != 0) {
                if (array == null) {
                    array = newOnlineArray;
                } else {
                    for (int i = 0; i < newOnlineArray.size(); i++) {
                        array.put(newOnlineArray.keyAt(i), newOnlineArray.valueAt(i));
                    }
                }
            }
            channelCore.subOnlineCountMap = array;
            channelCore.notifyClients(IChannelClient.class, "updateChannelOnlineCount", channelCore.onlineCount, channelCore.subOnlineCountMap);
        }
    }

    @SdkEvent(id = 20039)
    public void onChangeFolder(ChangeFolderRes et) {
        Logger2.info("ChannelCore", "[ChannelCore Response] => [onChangeFolder] subSid = " + et.subSid);
        Logger2.info("ChannelCore", "[ChannelCore Response] => [onChangeFolder] " + et.toString());

        // Only result 200 counts as a switch; otherwise the error carries the current info and
        // channelState is left unchanged.
        if (et.result == 200) {
            channelCore.onJoinChannelSuccess(et);
        } else {
            channelCore.notifyClients(IChannelClient.class, "onRequestJoinChannel", channelCore.currentChannelInfo
                    , new CoreError(CoreError.Domain.Channel, et.result));
        }
    }

    @SdkEvent(id = 20014)
    public void onTuoRen(TimeSyncRes et) {
        Logger2.info("ChannelCore", "[ChannelCore Response] => [onTuoRen] subSid = " + et.offset);
        channelCore.chatCacheList.clear();
        channelCore.micList.clear();
        channelCore.currentChannelInfo.subSid = channelCore.toUnsignedLong(et.offset);
        channelCore.channelState = ChannelState.In_Channel;
        channelCore.closeMic();
        channelCore.clearFreeMicList();
        if (channelCore.currentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            CoreManager.getCore(HiidoStatisticApi.class).endTiming(CoreManager.getCore(IAuthCore.class).getUserId(),
                    "FreeSchemaTime");
        }

        channelCore.startOnlineReq(channelCore.currentChannelInfo.topSid);
        channelCore.resetPreChannelId();
        Logger2.debug("mkarlo", "subSid = " + channelCore.currentChannelInfo.subSid);
        channelCore.notifyClients(IChannelClient.class, "updateChannelMessage", new ChannelMessage(), channelCore.chatCacheList);

        channelCore.notifyClients(IChannelClient.class, "onChannelChanged", channelCore.currentChannelInfo);
        channelCore.notifyClients(IChannelClient.class, "onRequestJoinChannel", channelCore.currentChannelInfo, null);
    }

    @SdkEvent(id = 20002)
    public void onMicQ(SessQueryBase sessQueryBase) {
        // Queue updates for other channels are ignored. For this one the queue is fetched from the
        // SDK and replaces micList with a new list object.
        if (sessQueryBase.cid == channelCore.currentChannelInfo.topSid) {
            byte[] micinfo = YYSdk.queryInfo(1, 1, sessQueryBase.cid);
            SessMicInfo result = new SessMicInfo();
            result.unmarshall(micinfo);
            Logger2.info("ChannelCore", "micList: " + result.micList.toString());
            channelCore.micList = result.micList;
            channelCore.notifyClients(IChannelClient.class, "updateChannelMicQueue", result.micList);
        } else {
            Logger2.error("ChannelCore", "not in same channel, et.cid = " + sessQueryBase.cid + ", topSid = " + channelCore.currentChannelInfo.topSid);
        }
    }

    @SdkEvent(id = 20018)
    public void onMultiKickNtf(UserStatusRes res){

        String reason = new String(res.reason);

        Logger2.debug("ChannelCore", " onMultiKickNtf reason = " + reason);
        channelCore.leaveChannel();
        channelCore.notifyClients(IChannelClient.class, "onMultiKickNotify", reason);
    }

    @SdkEvent(id = 20017)
    public void onMultiKick(UserDataRes result){
        Logger2.debug("ChannelCore", "onMultiKick kick = " + result);
        channelCore.notifyClients(IChannelClient.class, "onKickMulti", result);
    }

    @SdkEvent(id = 20016)
    public void onKickoff(RoomInfoRes res) {
        Logger2.debug("onKickoff", " uid " + res.roomId + " sid " + res.channelId + " amdin " + res.ownerUid + " toCh " + res.micCount + " reason " + new String(res.extraData) + " et.kickType " + res.status + " et.secs " + res.maxUsers);

        if (res.micCount != -1) {
            long topSid = channelCore.currentChannelInfo.topSid;
            long subSid = channelCore.toUnsignedLong(res.micCount);
            channelCore.leaveChannel();
            channelCore.joinChannel(topSid, subSid, "");
        } else {
            channelCore.leaveChannel();
            channelCore.notifyClients(IChannelClient.class, "onChannelKickoff", res);
        }
    }
}

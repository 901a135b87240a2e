/*
 * Keeps the client's state for one voice and chat channel: joining, switching sub-channels,
 * leaving, the chat cache, the mic queue, online counts, favorites and saved channel passwords.
 * Requests go out through three SDK endpoints taken from ProtoSdkFacade (session, svc,
 * mediaVideo). Responses arrive as SDK events at ChannelEventHandler, which writes the
 * package-private fields directly and calls back into onJoinChannelSuccess, startOnlineReq,
 * resetPreChannelId and the favor helpers. channelState moves from No_Channel to Entering_Channel
 * in joinChannel, to In_Channel on a join result, and back to No_Channel in leaveChannel.
 * Listeners learn of each change through notifyClients.
 */
package com.garvato.core.channel;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.span.TextFormatter;
import com.yy.mobile.statistic.StatisticReporter;
import com.yy.mobile.util.Base64Codec;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AbstractAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.favor.FavorChannelCache;
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.media.IMediaCore;
import com.garvato.core.profile.AccessEntry;
import com.garvato.core.profile.AccessHistory;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.stats.JoinSampling;
import com.garvato.core.stats.VideoSampling;
import com.garvato.core.stats.VoiceSampling;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.bratevik.protocol.ChangeFolderRes;
import com.bratevik.protocol.MediaCallback;
import com.bratevik.protocol.ModePacket;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.ProtocolMessage;
import com.bratevik.protocol.ReqIntArrayFlag;
import com.bratevik.protocol.ReqSimple15;
import com.bratevik.protocol.ReqStrArray;
import com.bratevik.protocol.ReqStrBlobMap;
import com.bratevik.protocol.ReqStrIntArray;
import com.bratevik.protocol.ReqWithBlob;
import com.bratevik.protocol.SdkCallback;
import com.bratevik.protocol.SdkListener;
import com.bratevik.protocol.SessionJoinRes;
import com.bratevik.protocol.StatusPacket;
import com.bratevik.protocol.UserDataRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ChannelCoreImpl extends BaseCore implements IChannelCore, IEntClient {
    /**
     * Preference key prefix for encrypted sub-channel passwords; the full key is prefix + topSid +
     * "_" + subSid, built the same way by the save and load helpers.
     */
    public static final String CHANNEL_PWD_PREF_PREFIX = "sub_pwd_";
    /**
     * Service name and message id handed to the auth core's signal tunnel by
     * sendMPJoinChannelReport.
     */
    private static final String MP_JoinChannel_ServiceName ="udbsafe.report";
    private static final int MP_JoinChannel = 256266;
    private ChannelMicCore channelMicCore ;
    private IFlowerCore flowerCore ;
    private MediaCallback mediaVideo;
    private SdkListener svc;
    /**
     * Heartbeat task currently posted on handle; stopOnlineReq removes it and nulls the reference.
     */
    private Runnable onlineRunnable;
    /**
     * Local mic flag, set only by openMic and closeMic and read by isOpenMic.
     */
    private boolean isMicOpen = false;
    /**
     * Ids of the last join request sent; joinChannel refuses a repeat of them with error 3001
     * until resetPreChannelId clears them after a join result, leave or relogin.
     */
    private long preSid;
    private long preSubSid;
    /**
     * Receives the SDK events once added to sdkHandlerManager, and is also the queue the heartbeat
     * runnable is posted to.
     */
    SdkEventHandler handle = new ChannelEventHandler(this);
    SdkCallback session;
    /**
     * A single instance mutated in place and reset on leave; getCurrentChannelInfo hands out this
     * same object.
     */
    ChannelInfo currentChannelInfo;
    /**
     * Null until the first successful online-count ack and set back to null on leave; callers of
     * getSubChannelOnline must handle null.
     */
    SparseIntArray subOnlineCountMap;
    /**
     * Bounded chat history; appendChannelMessage trims it and leave, sub-channel change and server
     * moves clear it.
     */
    LinkedList<ChannelMessage> chatCacheList;
    List<Integer> micList;
    List<ChannelInfo> channelInfoList;
    /**
     * Single-element service type list, sent through svc as ReqStrIntArray on leave and
     * sub-channel change and as ReqStrArray after every successful join.
     */
    private int[] svcTypes;
    int onlineCount;
    /**
     * Pending join ids live in futureTopSid/futureSubSid, so this state plus those fields describe
     * a join in progress.
     */
    ChannelState channelState;

    public ChannelCoreImpl() {
        Logger2.info("ChannelCore", "ChannelCore registProtocols");
        CoreManager2.getMediaCore();
        currentChannelInfo = new ChannelInfo();
        chatCacheList = new LinkedList<ChannelMessage>();
        channelInfoList = new ArrayList<ChannelInfo>();
        micList = new ArrayList<Integer>();
        channelState = ChannelState.No_Channel;
        channelMicCore = CoreManager.getCore(ChannelMicCore.class);
        flowerCore = CoreManager.getCore(IFlowerCore.class);
        // session carries join, channel and favorite requests, mediaVideo starts, stops and
        // releases the mic, and svc carries service subscriptions and chat text.
        session = ProtoSdkFacade.getInstance().getChannelInfo();
        mediaVideo = ProtoSdkFacade.getInstance().getMicInfo();
        svc = ProtoSdkFacade.getInstance().getSessionInfo();
        configSvc();
        onlineCount = 0;
        // Registration is what routes the @SdkEvent methods of ChannelEventHandler to this core.
        sdkHandlerManager.addHandler(handle);
        CoreManager2.registerClientInterfaces(new AbstractAuthClient() {
            @Override
            public void onLoginSucceed(long myUid) {
                // After a relogin while in or entering a channel, the same ids are joined again.
                // They are zeroed first because joinChannel refuses ids equal to
                // currentChannelInfo or preSid/preSubSid with error 3001; e.g. in 100/200, zeroing
                // plus resetPreChannelId lets joinChannel(100, 200) pass and use the saved
                // password.
                if (channelState != ChannelState.No_Channel && currentChannelInfo.topSid != 0) {
                    long topSid = currentChannelInfo.topSid;
                    long subSid = currentChannelInfo.subSid;
                    currentChannelInfo.topSid = 0;
                    currentChannelInfo.subSid = 0;
                    currentChannelInfo.futureTopSid = 0;
                    currentChannelInfo.futureSubSid = 0;
                    resetPreChannelId();
                    joinChannel(topSid, subSid, "");
                }
            }

            @Override
            public void onLogout() {
                leaveChannel();
            }
        });
        CoreManager2.registerClientInterfaces(this);
        // Lets the ent channel map ChannelFavorResponse packets so onReceive can cast them.
        ProtosMapper.register(new Class[]{ChannelFavorRequest.class, ChannelFavorResponse.class});
    }

    private void configSvc() {
        svcTypes = new int[1];
        svcTypes[0] = 0x1f;
    }

    /**
     * Called for both a fresh join (SessionJoinRes) and a sub-channel switch (ChangeFolderRes);
     * the steps after the type branches run for both.
     */
    void onJoinChannelSuccess(ProtocolMessage pm) {
        channelState = ChannelState.In_Channel;
        if (pm instanceof SessionJoinRes) {
            SessionJoinRes et = (SessionJoinRes) pm;
            currentChannelInfo.topASid = et.flags;
            currentChannelInfo.topSid = et.rootSid;
            // The SDK hands ids over as signed ints, so they are widened without sign before
            // storing.
            currentChannelInfo.subSid = toUnsignedLong(et.subSid);
        } else if (pm instanceof ChangeFolderRes) {
            // A switch keeps the top channel but drops all per-sub-channel state: pending ids,
            // heartbeat, counts, chat, mic queue and the mic, flower and mic-card caches, then
            // unsubscribes and shows an empty chat.
            ChangeFolderRes et = (ChangeFolderRes) pm;
            currentChannelInfo.futureTopSid = 0;
            currentChannelInfo.futureSubSid = 0;
            currentChannelInfo.subSid = toUnsignedLong(et.subSid);
            stopOnlineReq();
            onlineCount = 0;
            chatCacheList.clear();
            micList.clear();
            channelMicCore.clear();
            flowerCore.clear();
            CoreManager.getCore(MicCardCore.class).clear();
            ReqStrIntArray unSubEt = new ReqStrIntArray(svcTypes);
            svc.onMessage(unSubEt);
            notifyClients(IChannelClient.class, "updateChannelMessage"
                        , new ChannelMessage(), chatCacheList);
        }
        Logger2.debug("mkarlo", " topASid = " + currentChannelInfo.topASid + " topSid = " + currentChannelInfo.topSid + " subSid = " +
                currentChannelInfo.subSid);

        // Both paths start with the mic closed and the media speaker list released.
        closeMic();
        clearFreeMicList();
        // Entry time in whole seconds since the epoch.
        currentChannelInfo.enterChannelTime = System.currentTimeMillis() / 1000L;
        notifyClients(IChannelClient.class, "onChannelChanged", currentChannelInfo);
        // A null error marks this as the success answer to the join request.
        notifyClients(IChannelClient.class, "onRequestJoinChannel", currentChannelInfo, null);
        ReqStrArray sbEt = new ReqStrArray(svcTypes);
        svc.onMessage(sbEt);
        // The previous heartbeat was stopped either above or by the leaveChannel that preceded a
        // fresh join.
        startOnlineReq(currentChannelInfo.topSid);
        // Favorite status and flower data need a logged-in user.
        if (CoreManager2.getAuthCore().isLogined()) {
            isFavorChannel();
            flowerCore.requestFlowerInfo();
        }

        AccessEntry entry = new AccessEntry();
        entry.setTopASid(currentChannelInfo.topASid);
        entry.setTopSid(currentChannelInfo.topSid);
        entry.setSubSid(currentChannelInfo.subSid);
        AccessHistory history = AccessHistory.getInstance();
        CoreManager2.getAuthCore().getUserId();
        // Records the joined channel in the access history.
        history.updateAccess(currentChannelInfo);

        sendMPJoinChannelReport(CoreManager2.getAuthCore().getUserId(), currentChannelInfo.topSid, currentChannelInfo.subSid);


    }

    private void onJoinChannelFail() {
    }

    /**
     * Reads a signed int as unsigned 32-bit: 5 stays 5, -1 becomes 0xFFFFFFFF & -1 = 4294967295,
     * and 0 takes the mask branch and stays 0.
     */
    long toUnsignedLong(int intVal) {
        long longVal;
        longVal = intVal > 0 ? intVal : 0xFFFFFFFFL & intVal;
        return longVal;
    }

    void resetPreChannelId() {
        preSid = 0;
        preSubSid = 0;
    }

    @Override
    public synchronized void appendChannelMessage(ChannelMessage message) {
        if(!ChannelMessageFilter.getInstance().isMessageAllowed((long) message.type, message.senderName)){
            return;
        }

        if (chatCacheList.size() > 1000) {
            while (chatCacheList.size() > 750) chatCacheList.removeFirst();
        }
        chatCacheList.addLast(message);
        notifyClients(IChannelClient.class, "updateChannelMessage", message, chatCacheList);

    }

    @Override
    public void jumpChannel(long uid, long sid, String from) {
        joinChannel(uid, sid, from);
    }

    @Override
    public void joinChannel(long topSid, long subSid, String from) {
        joinChannel(topSid, subSid, "", from);
    }

    @Override
    public void joinChannel(long topSid, long subSid, String passwd, String from) {
        // An empty password falls back to the saved one for these ids; a given password is used
        // and stored for next time. It travels as extend info key 0, encoded with the platform
        // charset.
        String password;
        if(CollectionUtils.isEmpty(passwd)){
            password = getSavedChannelPassword(topSid, subSid);
        }else{
            password = passwd;
            saveChannelPassword(topSid, subSid, password);
        }

        SparseArray<byte[]> extendInfos = new SparseArray<byte[]>();
        extendInfos.put(0, password.getBytes());

        this.joinChannel(topSid, subSid, password, extendInfos, from);
    }

    @Override
    public void joinChannelByKickMulti(long topSid, long subSid, UserDataRes resp) {
        // Extend info key 1 carries the payload from the kick response and key 2 carries "1"; no
        // password is sent.
        SparseArray<byte[]> extendInfos = new SparseArray<byte[]>();
        extendInfos.put(1, resp.payload);
        extendInfos.put(2, "1".getBytes());
        joinChannel(topSid, subSid, "", extendInfos, "");
    }

    /**
     * Core join path. It flushes the sampling reports first. topSid 0 yields error 3000, and a
     * request equal to the current channel or the pending one yields 3001 with the current info.
     */
    public void joinChannel(long topSid, long subSid, String passwd, SparseArray<byte[]> extendInfos, String from) {
        Logger2.info("ChannelCore", "[ChannelCore Request] => [joinChannel] topSid: " + topSid + " subSid: " + subSid + " passwd: " + (TextUtils.isEmpty(passwd) ? "" : "***"));
        StatisticReporter.getInstance().get(JoinSampling.class).flushReport();
        StatisticReporter.getInstance().get(VideoSampling.class).flushReport();
        StatisticReporter.getInstance().get(VoiceSampling.class).flushReport();
        if (topSid == 0) {
            notifyClients(IChannelClient.class, "onRequestJoinChannel", null, new CoreError(CoreError.Domain.Channel, 3000));
            return;
        }
        if (((currentChannelInfo.topSid == topSid && currentChannelInfo.subSid == subSid)) || (preSid == topSid && preSubSid == subSid)) {
            notifyClients(IChannelClient.class, "onRequestJoinChannel", getCurrentChannelInfo(), new CoreError(CoreError.Domain.Channel, 3001));
            return;
        }
        // Joining a top channel by its own id means no sub-channel, e.g. (100, 100) becomes (100,
        // 0).
        if (topSid == subSid) {
            subSid = 0;
        }
        if (!TextUtils.isEmpty(from)) {
            CoreManager.getCore(HiidoStatisticApi.class).setJoinSource(from);
        }
        // Future ids are written before and again after leaveChannel, since that call resets
        // currentChannelInfo.
        currentChannelInfo.futureTopSid = topSid;
        currentChannelInfo.futureSubSid = subSid;
        // Leaves any current or half-entered channel first; leaveChannel also clears preSid, so
        // the pending ids are set after it.
        if (channelState != ChannelState.No_Channel) {
            leaveChannel();
        }
        preSid = topSid;
        preSubSid = subSid;
        Logger2.info("mkarlo", "subSid = " + subSid + "; preSubSid = " + preSubSid);
        channelState = ChannelState.Entering_Channel;
        currentChannelInfo.futureTopSid = topSid;
        currentChannelInfo.futureSubSid = subSid;
        session.addEventWatcher(sdkHandlerManager);

        ArrayList<Integer> joinSvcTypes = new ArrayList<Integer>();
        // Ids are narrowed to int, so 4294967295L is sent as -1 and widened back by
        // toUnsignedLong. The "app_join" tag is what onJoinChannelTimeout matches.
        session.onEvent((int) topSid, (int) subSid, joinSvcTypes, extendInfos, "app_join".getBytes());
        CoreManager.getCore(HiidoStatisticApi.class)
                .setChannelIds(String.valueOf(topSid), String.valueOf(subSid));
        CoreManager.getCore(HiidoStatisticApi.class).reportChannelIn(CoreManager.getCore(IAuthCore.class)
                .getUserId(), topSid, subSid);
        // Sampling finishes only when the network is available.
        if(NetworkUtils2.isNetworkAvailable(getContext())){
            StatisticReporter.getInstance().get(JoinSampling.class).finishSampling();
            StatisticReporter.getInstance().get(VideoSampling.class).finishSampling();
            StatisticReporter.getInstance().get(VoiceSampling.class).finishSampling();
        }

    }

    @Override
    public void changeSubChannel(long topSid, long subSid, String from) {
        changeSubChannel(topSid, subSid, "", from);
    }

    @Override
    public void changeSubChannel(long topSid, long subSid, String passwd, String from) {
        String password;
        if(CollectionUtils.isEmpty(passwd)){
            password = getSavedChannelPassword(topSid, subSid);
        }else{
            password = passwd;
            saveChannelPassword(topSid, subSid, password);
        }
        if (!TextUtils.isEmpty(from)) {
            CoreManager.getCore(HiidoStatisticApi.class).setJoinSource(from);
        }
        ReqWithBlob jfEt = new ReqWithBlob((int) topSid, (int) subSid, password.getBytes());
        session.onMessage(jfEt);
    }

    @Override
    public void leaveChannel() {
        if (channelState != ChannelState.No_Channel) {
            Logger2.info("ChannelCore", "[ChannelCore Request] => [leaveChannel] topSid: " + currentChannelInfo.topSid + " subSid: " + currentChannelInfo.subSid);
            CoreManager.getCore(HiidoStatisticApi.class)
                    .reportTimedEvent(CoreManager.getCore(IAuthCore.class)
                            .getUserId(),false, "TotalResidenceTime");
            CoreManager.getCore(HiidoStatisticApi.class)
                    .reportChannelOut(
                            CoreManager.getCore(IAuthCore.class)
                                    .getUserId(), currentChannelInfo.topSid, currentChannelInfo.subSid);
           
            CoreManager.getCore(HiidoStatisticApi.class).reportStatType(  
                    CoreManager.getCore(IAuthCore.class)
                            .getUserId(), 0);
            CoreManager.getCore(HiidoStatisticApi.class).reportStatType(
                    CoreManager.getCore(IAuthCore.class)
                            .getUserId(), 1);
            CoreManager.getCore(HiidoStatisticApi.class).reportStatType(
                    CoreManager.getCore(IAuthCore.class)
                            .getUserId(), 2);
            CoreManager.getCore(HiidoStatisticApi.class).reportStatType(
                    CoreManager.getCore(IAuthCore.class)
                            .getUserId(), 3);
            closeMic();
            clearFreeMicList();
            // Ends the free-mode timer that onSubChInfo starts.
            if (currentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                CoreManager.getCore(HiidoStatisticApi.class).endTiming(
                        CoreManager.getCore(IAuthCore.class)
                                .getUserId(), "FreeSchemaTime");
            }
            ReqStrIntArray reqStrIntArray = new ReqStrIntArray(svcTypes);
            svc.onMessage(reqStrIntArray);
            stopOnlineReq();
            session.reset();
            mediaVideo.onRelease();
            onlineCount = 0;
            channelInfoList.clear();
            currentChannelInfo.reset();
            subOnlineCountMap = null;
            // Must run before channelState becomes No_Channel. It records a voice and video
            // failure with 1002 only when leaving mid-join and getElapsed()/1000 exceeds 5: 5999
            // gives 5 and records nothing, 6000 gives 6.
            if (channelState == ChannelState.Entering_Channel &&
                    StatisticReporter.getInstance().get(VoiceSampling.class).getElapsed() / 1000 > 5) {
                StatisticReporter.getInstance().get(VoiceSampling.class).recordResult(false, 1002);
                StatisticReporter.getInstance().get(VideoSampling.class).recordResult(false, 1002);
            }
            channelState = ChannelState.No_Channel;
            chatCacheList.clear();
            micList.clear();
            channelMicCore.clear();
            flowerCore.clear();
            CoreManager.getCore(MicCardCore.class).clear();
            // Clears the pending ids so the same channel can be joined again.
            resetPreChannelId();
            // Listeners get an empty message with the cleared list, then the reset channel info.
            notifyClients(IChannelClient.class, "updateChannelMessage", new ChannelMessage(), chatCacheList);
            notifyClients(IChannelClient.class, "onChannelChanged", currentChannelInfo);
        } else {
            Logger2.info("ChannelCore", "[ChannelCore Request] => [leaveChannel] error: No Channel!");
        }
    }

    @Override
    public void sendMessage(String msg) {
        // Sends only non-empty text while fully in a channel; both the formatted and the raw text
        // go out, with the ids narrowed to int.
        if (msg != null && msg.length() > 0 && channelState == ChannelState.In_Channel) {
            Logger2.info("ChannelCore", "[ChannelCore Request] => [sendMessage] : " + msg);
            ReqStrBlobMap reqStrBlobMap = new ReqStrBlobMap((int) currentChannelInfo.topSid, (int) currentChannelInfo.subSid, TextFormatter.format(msg), msg);
            svc.onMessage(reqStrBlobMap);
            Logger2.info("ChannelCore", "[ChannelCore Request] => [currentChannelInfo.topSid] : " + currentChannelInfo.topSid + " [currentChannelInfo.subSid] : " + currentChannelInfo.subSid);
        }

    }

    @Override
    public void requestChannelInfo() {
        if (channelState == ChannelState.In_Channel) {
            ReqIntArrayFlag request = new ReqIntArrayFlag((int) currentChannelInfo.topSid, new int[]{(int) currentChannelInfo.topSid, (int) currentChannelInfo.subSid});
            session.onMessage(request);
        }
    }

    @Override
    public void requestChannelInfoList() {
        if (channelState == ChannelState.In_Channel) {
            if (currentChannelInfo.topSid == 0) {
                notifyClients(IChannelClient.class, "onRequestChannelInfoList", null, new CoreError(CoreError.Domain.Channel, 1001));
            } else {
                if (channelInfoList != null && channelInfoList.size() > 0) {
                    notifyClients(IChannelClient.class, "onRequestChannelInfoList", channelInfoList, null);
                } else {
                    ReqSimple15 req15Et = new ReqSimple15((int) currentChannelInfo.topSid);
                    session.onMessage(req15Et);
                }
            }
        } else if (currentChannelInfo.topSid == 0) {
            notifyClients(IChannelClient.class, "onRequestChannelInfoList", null, new CoreError(CoreError.Domain.Channel, 1003));
        }
    }

    // Answers with fixed placeholder data for every requested channel.
    public void requestChannelInfoGroup(List<Long> channelIds) {
        Map<Long, ChannelInfo> groupInfo = new HashMap<Long, ChannelInfo>();
        for (Long id : channelIds) {
            ChannelInfo info = new ChannelInfo();
            info.channelTopName = "频道名:测试数据";
            info.channelName = "频道名:测试数据";
            info.topSid = id;
            info.onlineCount = 1000;
            groupInfo.put(id, info);
        }
        notifyClients(IChannelClient.class, "onRequestChannelInfoGroup"
                , channelIds, groupInfo);
    }

    public void requestCurrentMicQueue() {
        if (micList != null)
            notifyClients(IChannelClient.class, "updateChannelMicQueue", micList);
    }

    /**
     * Binds a new heartbeat task to this core and the given top channel and posts it at once.
     */
    void startOnlineReq(long topSid) {
        onlineRunnable = new ChannelHeartbeatTask(this, topSid);
        handle.post(onlineRunnable);
    }

    private void stopOnlineReq() {
        if (onlineRunnable != null) {
            handle.removeCallbacks(onlineRunnable);
            onlineRunnable = null;
        }
    }

    @Override
    public int getSubChannelOnlineCount(long sid) {
        // The sid is narrowed to the int key; SparseIntArray.get gives 0 for a missing key.
        return subOnlineCountMap != null ? subOnlineCountMap.get((int) sid) : 0;
    }

    @Override
    public SparseIntArray getSubChannelOnline() {
        return subOnlineCountMap;
    }

    public int getChannelOnlineCount() {
        return onlineCount;
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return currentChannelInfo;
    }

    @Override
    public List<ChannelInfo> getChannelInfoList() {
        return channelInfoList;
    }

    @Override
    public List<ChannelMessage> getMessageList() {
        return chatCacheList;
    }

    @Override
    public ChannelState getChannelState() {
        return channelState;
    }

    @Override
    public List<Integer> getCurrentMicQueue() {
        return micList;
    }

    @Override
    public long getCurrentTopMicId() {
        long yyuid = 0;
        yyuid = channelMicCore.getCurrentTopMicInfo().getUid();
        if (yyuid <= 0) {
            if (null == micList || micList.size() == 0) {
                return 0;
            }
            yyuid = micList.get(0);
        }

        return yyuid;
    }


    @Override
    public void reqMyChannelList() {
        StatusPacket networkStatusEt = new StatusPacket();
        // The status value picks the request kind; status 1 asks for the favorite list in
        // requestFavorChannelListFromSDK.
        networkStatusEt.status = 4;
        session.onMessage(networkStatusEt);
    }

    @Override
    public void requestFavorChannelList(boolean force) {

        if (force) {
            requestFavorChannelListFromSDK();
        } else {
            FavorChannelCache.getInstance();
            FavorChannelCache.loadFavorList(new ChannelFavorCacheCallback(this));
        }
    }

    void requestFavorChannelListFromSDK() {
        StatusPacket networkStatusEt = new StatusPacket();
        networkStatusEt.status = 1;
        session.onMessage(networkStatusEt);
    }


    void notifyChannelFavorClient(List<AccessEntry> favorChannels) {
        // Always passes the full list on; membership of the current top channel is reported only
        // when a channel is set and the list is non-null.
        notifyClients(IFavorChannelClient.class, "onQueryChannelFavor", 0, favorChannels, true);
        if (currentChannelInfo.topSid != 0 && favorChannels != null) {
            boolean favor = false;
            for (AccessEntry entry : favorChannels) {
                if (currentChannelInfo.topSid == entry.getTopSid()) {
                    favor = true;
                    break;
                }
            }
            notifyClients(IFavorChannelClient.class, "onIsChannelFavor", favor);
        }
    }

    @Override
    public void favorChannel(final boolean favor) {
        // Sends the add or remove for the current top channel; the results come back as events
        // 10017 and 10018, which update the cache.
        Logger2.info(this, "request favorChannel begin sid=" + currentChannelInfo.topSid + ",isFavor=" + favor);
        ModePacket modeAnnounceEt = new ModePacket((int) currentChannelInfo.topSid, favor);
        session.onMessage(modeAnnounceEt);
    }

    void updateFavorChanleCache(boolean favor) {
        FavorChannelCache.getInstance().updateFavorChannel(favor, currentChannelInfo);
    }

    public void isFavorChannel() {
        // Uses the cached path; the answer arrives via ChannelFavorCacheCallback.
        requestFavorChannelList(false);
    }

    @Override
    public void queryChannelLivingStatus(List<ChannelSeqPair> favorChannels) {
        ChannelFavorRequest req = new ChannelFavorRequest();
        req.favorChannels = favorChannels;
        sendEntRequest(req);
    }

    @Override
    public void onReceive(EntProtocol data) {
        // Maps each record's "topcid" value to whether the record has an "isliving" key at all;
        // the key's value is not read.
        if (data.getMaxType() == ChannelServiceUri.serviceUri &&
                data.getMinType() == ChannelFavorResponse.responseUri) {
            Map favorStatusMap = new HashMap();
            ChannelFavorResponse res = (ChannelFavorResponse) data;
            for (Map map : res.records) {
                favorStatusMap.put(map.get("topcid"), map.containsKey("isliving"));
            }
            notifyClients(IChannelClient.class, "onQueryChannelLivingStatusRsp", res.resultCode.intValue(), favorStatusMap);
        }
    }

    @Override
    public void onError(EntProtocol data, EntError err) {

    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState arg0) {

    }


    @Override
    public void openMic() {
        if (!isOpenMic()) {
            UserInfo userinfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userinfo == null) {
                Logger2.error(this, "openMic userinfo is NULL");
                return;
            }
            mediaVideo.onStart();
            long yyuid = userinfo.userId;
            String name = userinfo.nickName;
            String headUrl = userinfo.iconUrl_100_100;
            MicSpeaker speaker = new MicSpeaker((int) yyuid, name, headUrl);
            CoreManager2.getMediaCore().addSpeaker(speaker);

            Logger2.debug("tobin", "openMic: sucesss");
            isMicOpen = true;
            CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class)
                    .getUserId(), "FreeSchemaSpeakerSize");
        } else{
            Logger2.debug("tobin", "openMic: fail");
        }

        Logger2.debug("tobin", "openMic: isMicphoneOpened is open");
    }

    @Override
    public void closeMic() {
        if (isOpenMic()) {
            mediaVideo.onStop();
            UserInfo userinfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userinfo == null) {
                Logger2.error(this, "closeMic userinfo is NULL");
                return;
            }
            long yyuid = userinfo.userId;
            String name = userinfo.nickName;
            String headUrl = userinfo.iconUrl_100_100;
            MicSpeaker speaker = new MicSpeaker((int) yyuid, name, headUrl);
            CoreManager2.getMediaCore().removeSpeaker(speaker);

            Logger2.debug("tobin", "closeMic: success");
            isMicOpen = false;
        } else {
            Logger2.debug("tobin", "closeMic: fail");
        }

        Logger2.debug("tobin", "closeMic: isMicphoneOpened  is close");
    }

    @Override
    public boolean isOpenMic() {
        return isMicOpen;
    }

    /**
     * The push order (version 1, MAC, uid, local IP, client time in ms, top sid, sub sid) fixes
     * the byte layout of the report.
     */
    private void sendMPJoinChannelReport(long uid, long tpid, long sid){
        Uint32 ver = new Uint32(1);
        String mac = DeviceUtils.getMacAddress(AppContext.getInstance().getContext());
        Uint64 uidUint64 = new Uint64(uid);
        String clientIP = NetworkUtils2.getLocalIpAddress();
        Uint64 clientTime = new Uint64(System.currentTimeMillis());
        Uint64 tpidUint64 = new Uint64(tpid);
        Uint64 sidUint64 = new Uint64(sid);

        Marshaller marshaller = new Marshaller();
        marshaller.push(ver);
        marshaller.push(mac);
        marshaller.push(uidUint64);
        marshaller.push(clientIP);
        marshaller.push(clientTime);
        marshaller.push(tpidUint64);
        marshaller.push(sidUint64);

        Logger2.debug(this, "sendMPJoinChannelReport yyuid=" + uidUint64.longValue() + ", clientIP=" + clientIP);

        CoreManager2.getAuthCore().transmitDataViaSignalTunel(MP_JoinChannel_ServiceName, MP_JoinChannel, marshaller.toBytes());
    }

    /**
     * Base64-decodes the stored value and decrypts it with DES/CBC/PKCS5Padding using the same key
     * and IV as saveChannelPassword. Any exception is logged, and a missing or unreadable entry
     * yields "".
     */
    private String getSavedChannelPassword(long topSid, long subSid){
        String encryptPwd = null;

        String password = null;
        try{

            encryptPwd = PreferenceHelper.getInstance().getString(CHANNEL_PWD_PREF_PREFIX + topSid + "_" + subSid);
            if (encryptPwd != null) {
                if (encryptPwd == null || encryptPwd.length() == 0 || "CHANGEME".length() == 0) return "";
                byte[] encrypt = Base64Codec.decode(encryptPwd);
                IvParameterSpec zeroIv = new IvParameterSpec("01234567".getBytes());
                SecretKeySpec key = new SecretKeySpec("CHANGEME".getBytes(), "DES");
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
                byte[] decryptedData = cipher.doFinal(encrypt);
                // Decoded with the platform charset, matching getBytes in saveChannelPassword.
                password = new String(decryptedData);
            }
        }catch (Exception e){
            Logger2.error(this, "getSavedChannelPassword error! topSid = " + topSid + ", subSid = " + subSid + ", error = " + e.toString());
        }
        if(null == password){
            password = "";
        }
        return password;
    }

    /**
     * Stores only non-empty passwords; on any exception it logs and stores nothing.
     */
    private void saveChannelPassword(long topSid, long subSid, String password){
        if(!CollectionUtils.isEmpty(password)) {
            try {
                String encryptPwd = null;
                if (password != null && password.length() != 0 && "CHANGEME".length() != 0) {
                    IvParameterSpec zeroIv = new IvParameterSpec("01234567".getBytes());
                    SecretKeySpec key = new SecretKeySpec("CHANGEME".getBytes(), "DES");
                    Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
                    byte[] encrypt = cipher.doFinal(password.getBytes());
                    encryptPwd = Base64Codec.encode(encrypt);
                }

                PreferenceHelper.getInstance().putString(CHANNEL_PWD_PREF_PREFIX + topSid + "_" + subSid, encryptPwd);
                Logger2.debug(this, "nadia, channel password saved");
            }catch (Exception e){
                Logger2.error(this, "saveChannelPassword error! topSid = " + topSid + ", subSid = " + subSid + ", error = " + e.toString());
            }
        }
    }

    /**
     * Releases the media core, used on join, leave and server moves.
     */
    void clearFreeMicList() {
        CoreManager.getCore(IMediaCore.class).release();
    }

}

/*
 * Runs the gift feature of a channel session. It builds gift, free-gift, union-gift, config and
 * status requests, sends them over the ent protocol, and routes the server's replies and
 * broadcasts by minor type to private handlers. Those handlers update the shared GiftQueueManager,
 * append gift text to the channel, and notify IGiftClient listeners. Channel changes drive the
 * lifecycle: entering a channel clears the queue and fires the config, free-gift and union-status
 * queries, and a topSid of 0 resets all gift state. The state shared between calls is the last
 * paid gift sent, the last union status response, and a main-looper Handler that times out combos
 * ten seconds after the user's latest combo broadcast.
 */
package com.garvato.core.gift;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.profile.AccessEntry;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.UserDataRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens to both channel callbacks and ent protocol callbacks once the constructor registers it.
 * Only onChannelChanged and onReceive carry behaviour; the other interface methods are empty.
 */
public class GiftCoreImpl extends BaseCore implements IChannelClient, IEntClient, IGiftCore {
    public static final String YB_CACHE = "yb_cache";

    private static final String HTTP_QUERY_CONFIRM_URL_DES3_SECRET_KEY = "<DES3_SECRET_KEY>";

    private final static String KEY_DUOWANB = "duowanb";
    private final static String KEY_URL_KEY = "urlKey";
    private final static String KEY_URL_TYPE = "urlType";
    private final static String KEY_CALLBACK_ADDR = "callbackAddr";
    private final static String KEY_COMMISSION = "commission";
    private final static String KEY_CLIENT_VER = "ver";
    private final static String KEY_DEDUCT_SETTINGS = "deductSettings";

    private final static String KEY_CONFIRM = "confirm";
    private final static String KEY_RESULT_INFO = "info";
    private final static String KEY_RESULT_CODE = "code";
    private final static String KEY_CONFIRM_DATA = "data";
    private final static String RESULT_NO = "0";
    private final static String RESULT_YES = "1";
    private final static String KEY_SUCCESS = "success";
    private final static String KEY_DISPLAY_MESSAGE = "displayMessage";
    private static final String DUOWANB_TEST_HOST = "billing-test.example";
    private static final String DUOWANB_OFFICIAL_HOST = "billing.example";

    /**
     * Appended verbatim to every payment confirm URL in onMoneyConfirmReqReceive before the
     * request is made. For example, "…?id=1" becomes "…?id=1&t=7".
     */
    private static final String FIXED_TAIL = "&t=7";

    private int mCurrentUID = 0;
    private String mOrderId = null;
    private int mCurrentRetryCount = 0;
    /**
     * Starts at 1 and is read and written only through the synchronized accessors below, so a
     * value set on one thread is seen by another.
     */
    private int mCurrentRetryInterval = 1;
    private Map<String, Integer> mOrderMap = new HashMap<>();
    /**
     * Bound to the main looper, so the combo timeout runnable runs on the UI thread whichever
     * thread delivered the combo broadcast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Shared queue of gifts shown on screen. Broadcast handlers fill it, and both reset and
     * onChannelChanged clear it.
     */
    protected GiftQueueManager giftContainer = new GiftQueueManager();
    /**
     * Kept as a single instance so that removeCallbacks in stopComboTimeoutCounting can cancel the
     * copy posted earlier.
     */
    private Runnable _comboTimeoutRunnable = new ComboTimeoutTask(this);
    /**
     * Read by getLastSentUnionId, which prefers this id while the stored status response still
     * lists it as a key.
     */
    private Uint32 _lastUnionId; //上一次使用的联合道具id
    /**
     * Together with _lastAmount and _lastType, this is written only after sendGift has handed its
     * request to sendEntRequest, and it is cleared by reset; sendLastGift replays the gift only
     * when all three hold set values.
     */
    private long _lastToUid; //上一次发送的对象id
    private int _lastAmount; //上一次发送的数量
    /**
     * -1 is the "nothing sent yet" marker that sendLastGift checks for; reset restores it.
     */
    private int _lastType = -1; //最后用于combo的礼物类型
    /**
     * Latest UnionEffectsStatusMobRsp, replaced whole on each response. It is null before the
     * first response and after reset, and the union getters then return false, null or 0.
     */
    private UnionEffectsStatusMobRsp unionEffectsStatusResp;

    /**
     * Passed into both HTTP callbacks in onMoneyConfirmReqReceive, so success and failure of a URL
     * confirm are handled by this one sender.
     */
    protected MoneyConfirmSender httpQuery = new MoneyConfirmSender(this);

    public synchronized int getCurrentRetryInterval() {
        return mCurrentRetryInterval;
    }

    public synchronized void setCurrentRetryInterval(int currentRetryInterval) {
        mCurrentRetryInterval = currentRetryInterval;
    }

    /**
     * Registers this instance for client callbacks, then registers the listed request and response
     * classes with ProtosMapper. The handlers below cast incoming EntProtocol objects to these
     * classes after an instanceof check.
     */
    public GiftCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(
                GiftConfigReq.class,
                GiftConfigRsp.class,
                SendGiftReq.class,
                SendGiftRsp.class,
                MoneyConfirmReq.class,
                MoneyConfirmRsp.class,
                PaidGiftBroadcastMerge.class,
                ComboFloatEffects.class,
                ComboAllChannelNotify.class,
                GiftUnionEffect.class,
                UnionEffectsStatusMobReq.class,
                UnionEffectsStatusMobRsp.class,
                GiftUnionEffectsReq.class,
                GiftUnionEffectsResp.class,
                FreePropsReq.class,
                FreePropsRsp.class,
                SendFreeGiftReq.class,
                SendFreeGiftRsp.class,
                FreePropsBroadcastMerge.class
        );
    }


    /**
     * True only when a status response is stored and its currentUnionIds list is non-empty;
     * hasUnion checks the separate unionStatus map instead.
     */
    public boolean hasUnionGift() {
        return unionEffectsStatusResp != null && unionEffectsStatusResp.currentUnionIds.size() > 0;
    }


    public boolean hasUnion() {
        return unionEffectsStatusResp != null && unionEffectsStatusResp.unionStatus.size() > 0;
    }

    /**
     * Returns null before any status response. Otherwise it returns a new list of plain ints built
     * by convertList, so edits by the caller do not reach the stored response.
     */
    public List<Integer> getUnionIds() {
        return unionEffectsStatusResp == null ? null : convertList(unionEffectsStatusResp.currentUnionIds);
    }

    /**
     *
     * @return 上次发送的联合道具.或当前可以发送的联合道具
     */
    public int getLastSentUnionId() {
        // Fallback order: the last used union id if it is still a key in unionStatus, then the
        // first key the map's iterator yields, then the first currentUnionIds entry, then 0. For
        // example, with unionStatus empty and currentUnionIds [7, 9], the result is 7.
        int id = 0;
        if (unionEffectsStatusResp != null) {
            if (unionEffectsStatusResp.unionStatus.containsKey(_lastUnionId)) {
                id = _lastUnionId.intValue();
            } else {
                Iterator<Map.Entry<Uint32, Map<Uint32,Uint32>>> it = unionEffectsStatusResp.unionStatus.entrySet().iterator();
                if (it.hasNext()) {
                    id = it.next().getKey().intValue();
                } else if (unionEffectsStatusResp.currentUnionIds.size() > 0){
                    id = unionEffectsStatusResp.currentUnionIds.get(0).intValue();
                }
            }
        }
        return id;
    }

    /**
     * Looks the id up as a Uint32 key. On a miss it returns the first entry the map iterates
     * instead, so the result can belong to another union: asking for 5 when only 8 is stored
     * returns the map for 8. It returns null when nothing is stored or the map is empty.
     */
    public Map<Integer,Integer> getUnionById(int unionId) {
        Uint32 key = new Uint32(unionId);
        Map<Integer,Integer> ret;
        if (unionEffectsStatusResp != null && unionEffectsStatusResp.unionStatus.containsKey(key)) {
            ret = convertMap(unionEffectsStatusResp.unionStatus.get(key));
        } else if (unionEffectsStatusResp != null) {
            Iterator<Map.Entry<Uint32, Map<Uint32,Uint32>>> it = unionEffectsStatusResp.unionStatus.entrySet().iterator();
            ret = it.hasNext() ? convertMap(it.next().getValue()) : null;
        } else {
            ret = null;
        }
        return ret;
    }

    /**
     * Reads from the GiftConfigParser singleton, which is filled only when onGiftConfigRspReceive
     * loads a config.
     */
    public GiftComboPropsItem getLastPropsUnionGiftItem(int id) {
        return GiftConfigParser.getInstance().getComboGift(id);
    }



    /**
     * The reply arrives in onReceive as GiftConfigRsp and is handled by onGiftConfigRspReceive.
     */
    public void queryGiftConfig() {
        GiftConfigReq reqData = new GiftConfigReq();
        sendEntRequest(reqData);
        Logger2.info(this,"jdoe queryGiftConfig:" + reqData.toString());
    }

    /**
     * Sets extData "req_jifen" to "1" before sending. The reply comes back as FreePropsRsp and
     * replaces the free gift list in onMobFreePropsRspReceive.
     */
    public void queryFreeGift() {
        FreePropsReq reqData = new FreePropsReq();
        reqData.extData.put("req_jifen", String.valueOf(1));
        sendEntRequest(reqData);
        Logger2.info(this,"jdoe queryFreeGift:" + reqData.toString());
    }

    /**
     * Always sends exactly one item. The result arrives as SendFreeGiftRsp and is handled by
     * onSendFreeGiftRspReceive.
     */
    public void sendFreeGift(int propId, long toUid) {
        SendFreeGiftReq reqData = new SendFreeGiftReq();
        long selfUid = CoreManager2.getAuthCore().getUserId();
        reqData.type = new Uint32(propId);
        reqData.num = new Uint32(1);
        reqData.fromId = new Uint32(selfUid);
        reqData.toId = new Uint32(toUid);
        ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
        // Uses the sub channel when one is set and falls back to the top channel otherwise. For
        // example, topSid 1000 with subSid 0 gives 1000, and subSid 2001 gives 2001.
        long sid = channelInfo.subSid == 0 ? channelInfo.topSid : channelInfo.subSid;
        reqData.channelId = new Uint32(sid);
        reqData.fromName = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
        reqData.toName = "测试主播";

        sendEntRequest(reqData);
        Logger2.info(this, "jdoe, sendFreeGift req:" + reqData.toString());

    }

    /**
     * A uid of 0 or below sends nothing, so no status response arrives and the union getters keep
     * their previous answer.
     */
    public void queryUnionStatus(long uid) {
        Logger2.debug(this, "jdoe, queryUnionStatus : %d", uid);
        if (uid > 0) {
            UnionEffectsStatusMobReq req = new UnionEffectsStatusMobReq();
            req.uid = new Uint32(uid);
            sendEntRequest(req);
            Logger2.info(this, "jdoe, queryUnionStatus req:" + req.toString());
        }
    }

    /**
     * Drops the request with a warning when either user id is 0. Unlike sendGift, it sends the top
     * and sub channel ids separately rather than choosing one.
     */
    public void sendUnionGift(long fromId, long toId, int unionId) {
        if(fromId == 0 || toId == 0){
            Logger2.warn(this, "sendUnionGift uid or toId can not be 0, uid=%d , toId=%d", fromId, toId);
            return;
        }

        GiftUnionEffectsReq reqData = new GiftUnionEffectsReq();
        reqData.topCh = new Uint32(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid);
        reqData.subCh = new Uint32(CoreManager2.getChannelCore().getCurrentChannelInfo().subSid);
        reqData.uid = new Uint32(fromId);
        reqData.toid = new Uint32(toId);
        reqData.uuid = new Uint32(unionId);

        reqData.fromNick = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
        // Builds the recipient nickname from the id, so toId 42 gives "uid42".
        reqData.toNick = "uid" + toId;
        sendEntRequest(reqData);
        Logger2.info(this, "jdoe, sendUnionGift req:" + reqData.toString());
    }

    /**
     * Sends the given MoneyConfirmRsp back as it is. A null orderId stops the send and only logs a
     * warning.
     */
    public void confirmPay(MoneyConfirmRsp data) {
        if( data.orderId == null){
            Logger2.warn(this, "jdoe, illegal orderId : null");
            return;
        }
        sendEntRequest(data);
        Logger2.info(this, "jdoe, confirmPay rsp:" + data.toString());
    }

    @Override
    public GiftQueueManager getGiftContainer() {
        return giftContainer;
    }

    /**
     * Only forwards the event to IGiftClient listeners as onComboFinished; no local state changes.
     */
    public void setComboFinished() {
        notifyClients(IGiftClient.class, "onComboFinished");
    }

    public void setSmallGiftNeedRecord(boolean shouldRecord) {
        giftContainer.setSmallQueueEnabled(shouldRecord);
    }

    /**
     * Cancels the pending combo timeout, if any, by removing the shared runnable from the main
     * Handler.
     */
    private void stopComboTimeoutCounting() {
        mHandler.removeCallbacks(_comboTimeoutRunnable);
    }

    /**
     * Posts the timeout runnable to fire after 10 * 1000 ms, which is 10 seconds.
     */
    private void startComboTimeoutCounting() {
        mHandler.postDelayed(_comboTimeoutRunnable, 10 * 1000);
    }

    /**
     * Replays the last paid gift only while its recipient is still the current top mic. For
     * example, after sending to 42, if the top mic is now 43 nothing happens. The replay goes
     * through sendGift and so updates the last-gift fields again.
     */
    public void sendLastGift() {
        if (_lastToUid != 0 && _lastType != -1 && _lastAmount != 0
                && CoreManager2.getChannelCore().getCurrentTopMicId() == _lastToUid) {
            sendGift(_lastType, _lastToUid, _lastAmount);
        }
    }

    /**
     * Any exception thrown while building or sending the request is logged and swallowed. Because
     * the three last-gift fields are written after sendEntRequest, a failed send leaves their
     * previous values in place.
     */
    @Override
    public void sendGift(final int typeid, long toId, int num) {
        try {
            SendGiftReq reqData = new SendGiftReq();
            reqData.type = new Uint32(typeid);
            reqData.num = new Uint32(num);
            reqData.fromId = new Uint32(CoreManager2.getAuthCore().getUserId());
            reqData.toId = new Uint32(toId);
            ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
            // Same channel choice as sendFreeGift: the sub channel if set, otherwise the top
            // channel.
            long sid = channelInfo.subSid == 0 ? channelInfo.topSid : channelInfo.subSid;
            reqData.channelId = new Uint32(sid);
            reqData.fromName = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
            reqData.toName = "测试主播";
            // Tags the request with client detail entries before sending.
            reqData.detailInfo.put("2", "mobile");
            reqData.detailInfo.put("giftSource", "android");
            sendEntRequest(reqData);
            Logger2.info(this, "jdoe, sendGift:" + reqData.toString());

            _lastType = typeid;
            _lastToUid = toId;
            _lastAmount = num;

        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }


    /**
     * Ignores any message whose major type is not the gift service, then dispatches on the minor
     * type; minor types not listed are dropped silently. MoneyConfirmReq is matched here because
     * the server sends it to the client.
     */
    @Override
    public void onReceive(EntProtocol data) {

        if (!data.getMaxType().equals(GiftServiceUri.SERVICE_URI)) {
            return;
        }

        Logger2.info(this, "jdoe, onReceive: " + data.toString());
        Uint32 msgType = data.getMinType();

        // Each branch hands the same object to a handler that repeats the instanceof check before
        // casting.
        if(msgType.equals(GiftConfigRsp.COMMAND_URI)){
            onGiftConfigRspReceive(data);

        }else if(msgType.equals(SendGiftRsp.commandUri)){
            onSendGiftRspReceive(data);

        }else if(msgType.equals(MoneyConfirmReq.COMMAND_URI)) {
            onMoneyConfirmReqReceive(data);

        }else if(msgType.equals(PaidGiftBroadcastMerge.commandUri)){
            onPaidGiftBroadcastMergeReceive(data);

        }else if(msgType.equals(ComboFloatEffects.COMMAND_URI)){
            onComboFloatEffectsMobBCReceive(data);

        }else if(msgType.equals(ComboAllChannelNotify.COMMAND_URI)){
            onComboAllChannelNotifyMobBCReceive(data);

        }else if(msgType.equals(GiftUnionEffect.COMMAND_URI)){
            onGiftUnionEffectMobBCReceive(data);

        }else if(msgType.equals(UnionEffectsStatusMobRsp.commandUri)){
            onUnionEffectStatusRespReceive(data);

        }else if(msgType.equals(GiftUnionEffectsResp.COMMAND_URI)){
            onGiftUnionEffectRespReceive(data);

        }else if(msgType.equals(FreePropsRsp.COMMAND_URI)){
            onMobFreePropsRspReceive(data);

        }else if(msgType.equals(SendFreeGiftRsp.commandUri)){
            onSendFreeGiftRspReceive(data);

        }else if(msgType.equals(FreePropsBroadcastMerge.COMMAND_URI)){
            onMobFreePropsBCMergeReceive(data);

        }

    }

    @Override
    public void onError(EntProtocol here, EntError error) {

    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {

    }

    /**
     * Takes the config text from mInfo under key "109", loads it into the GiftConfigParser
     * singleton, and only then notifies onGiftConfigGet, so listeners can read prices and icons as
     * soon as they are told.
     */
    private void onGiftConfigRspReceive(EntProtocol data) {
        // 礼物配置
        if(! (data instanceof GiftConfigRsp)){
            return;
        }

        GiftConfigRsp rspData = (GiftConfigRsp)data;
        Logger2.info(this, "jdoe, onGiftConfigRspReceive: " + rspData.toString());
        String s = rspData.mInfo.get("109");
        GiftConfigParser parser = GiftConfigParser.getInstance();
        parser.loadConfig(s);
        notifyClients(IGiftClient.class, "onGiftConfigGet");
    }

    /**
     * Reports only the server's result code to listeners through onSendPaidGift.
     */
    private void onSendGiftRspReceive(EntProtocol data) {
        // 赠送礼物
        if(! (data instanceof SendGiftRsp)){
            return;
        }

        SendGiftRsp rspData = (SendGiftRsp)data;
        Logger2.info(this, "jdoe, RspGiftDWBProps = " + rspData.toString());

        notifyClients(IGiftClient.class, "onSendPaidGift", rspData.result.intValue());
    }

    /**
     * Handles a payment confirmation in one of two ways. With no URL, listeners receive a
     * GiftPayAction wrapping the request through onMoneyMinConfirm. With a URL, the confirmation
     * goes out as an HTTP request whose success and error callbacks both work through httpQuery.
     */
    private void onMoneyConfirmReqReceive(EntProtocol data) {
        if(! (data instanceof MoneyConfirmReq)){
            return;
        }

        MoneyConfirmReq reqData = (MoneyConfirmReq)data;
        Logger2.info(this, "jdoe, MoneyConfirmReq = " + reqData);

        if (CollectionUtils.isEmpty(reqData.url)) {
            notifyClients(IGiftClient.class, "onMoneyMinConfirm", new GiftPayAction(this, reqData));

        } else {
            MoneyConfirmSender query = httpQuery;
            String orderId = reqData.orderId;
            int payType = reqData.mt.intValue();
            int money = reqData.money.intValue();
            String extra = reqData.notifyText;
            String url = reqData.url;


            if (CollectionUtils.isEmpty(url)) {
                return;
            }

            // The tail is appended before the host swap below. String.replace then rewrites every
            // occurrence of the official host in the full URL.
            url += FIXED_TAIL;
            // 测试环境改用测试支付地址
            if (Env.getInstance().getSvcSetting() == Env.SvcSetting.Dev) {
                url = url.replace(DUOWANB_OFFICIAL_HOST, DUOWANB_TEST_HOST);
            }

            Logger2.info(query, "jdoe, onMoneyConfirm = " + url);

            // Sent with null parameters. ConfirmUrlCallback and ConfirmUrlErrorCallback each wrap
            // the same MoneyConfirmSender.
            HttpRequestManager.getInstance().request(url, null, new ConfirmUrlCallback(query), new ConfirmUrlErrorCallback(query));
        }
    }

    /**
     * For each merged entry that has a sender id, the gift is added to the small gift queue and
     * echoed as channel text. Entries whose fromId is null are skipped entirely.
     */
    private void onPaidGiftBroadcastMergeReceive(EntProtocol data) {
        // 小礼物广播
        if(! (data instanceof PaidGiftBroadcastMerge)){
            return;
        }
        PaidGiftBroadcastMerge mergeData = (PaidGiftBroadcastMerge)data;
        Logger2.info(this, "jdoe, onPaidGiftBroadcastMergeReceive = " + mergeData.toString());
        for (PaidGiftBroadcastSingle broadcastData : mergeData.broadcastArray) {
            if (broadcastData.fromId != null) {
                giftContainer.addSmallGiftFromUser(broadcastData.fromId.longValue(), broadcastData.fromName,
                        broadcastData.toId.longValue(), broadcastData.toName,
                        broadcastData.num.intValue(), broadcastData.type.intValue(),"");
                sendPaidGiftText(broadcastData.fromName, broadcastData.type.intValue(), broadcastData.num.intValue());
            }
        }
    }


    /**
     * Every combo broadcast, from any sender, goes into the big gift queue. Only broadcasts whose
     * uuid equals the user's own id notify onSendComboGift and restart the timeout.
     */
    private void onComboFloatEffectsMobBCReceive(EntProtocol data) {
        // 连击动画广播
        if(! (data instanceof ComboFloatEffects)){
            return;
        }

        ComboFloatEffects broadcastData = (ComboFloatEffects)data;
        Logger2.info(this, "jdoe, onComboFloatEffectsMobBCReceive = " + broadcastData.toString());

        if (broadcastData.uuid.intValue() == CoreManager2.getAuthCore().getUserId()) {
            notifyClients(IGiftClient.class, "onSendComboGift", broadcastData.nowCombo.intValue(), broadcastData.type.intValue());
            // Cancelling before posting keeps at most one pending timeout, so each own combo
            // pushes it back. For example, combos at 0 s and 8 s make the timeout fire at 18 s.
            stopComboTimeoutCounting();
            startComboTimeoutCounting();//10s无连击则超时
        }

        giftContainer.addBigGift(broadcastData.uuid.intValue(), broadcastData.topNick,
                broadcastData.uuid2.intValue(), broadcastData.uNick,
                broadcastData.num.intValue(), broadcastData.type.intValue(),"",
                broadcastData.nowCombo.intValue());

        Logger2.debug("OrangeEnt", "combo : %s", broadcastData.toString());
    }


    /**
     * The two extend flags are checked independently, so one broadcast can both post combo text
     * and add a small gift.
     */
    private void onComboAllChannelNotifyMobBCReceive(EntProtocol data) {
        // 连击小广播和断开连击广播
        if(! (data instanceof ComboAllChannelNotify)){
            return;
        }

        ComboAllChannelNotify broadcastData = (ComboAllChannelNotify)data;
        Logger2.info(this, "jdoe, onComboAllChannelNotifyMobBCReceive = " + broadcastData.toString());

        if (broadcastData.extend.containsKey("IS_BREAKCOMBO")) {
            sendComboGiftText(broadcastData.fromNick, broadcastData.type.intValue(), broadcastData.num.intValue(),
                    broadcastData.comboNum.intValue());
        }
        if (broadcastData.extend.containsKey("IS_CHANNELNOTIFY")) {
            // bcType defaults to 1 when BCTYPE is absent. A present value goes through
            // Integer.parseInt, so a non-numeric string throws NumberFormatException out of this
            // handler.
            int bcType = 1;
            if (broadcastData.extend.containsKey("BCTYPE")) {
                bcType = Integer.parseInt(broadcastData.extend.get("BCTYPE"));
            }
            giftContainer.addSmallGift(broadcastData.fromNick, broadcastData.type.intValue(), broadcastData.num.intValue(),
                    broadcastData.comboNum.intValue(),bcType, broadcastData.shortCh.intValue());

        }
    }


    /**
     * Channel text is posted for every union broadcast. The queue entry is added only when the
     * sender is someone else; the user's own union gift is queued in onGiftUnionEffectRespReceive
     * instead.
     */
    private void onGiftUnionEffectMobBCReceive(EntProtocol data) {
        // 联合道具广播
        if(! (data instanceof GiftUnionEffect)){
            return;
        }

        GiftUnionEffect broadcastData = (GiftUnionEffect)data;
        Logger2.info(this, "jdoe, onGiftUnionEffectMobBCReceive = " + broadcastData.toString());

        sendUnionGiftText(broadcastData.fromNick, broadcastData.toNick, broadcastData.uuid3.intValue());
        if (broadcastData.uuid.intValue() != CoreManager2.getAuthCore().getUserId()) {
            giftContainer.addUnionGift(broadcastData.uuid3.intValue(), broadcastData.uuid.intValue(), broadcastData.uuid2.intValue(),
                    "","");
        }
    }

    /**
     * Replaces the stored status whole, so every union getter reads this response from now on.
     * Listeners get its result code and uid.
     */
    private void onUnionEffectStatusRespReceive(EntProtocol data) {
        // 联合道具消息
        if(! (data instanceof UnionEffectsStatusMobRsp)){
            return;
        }

        UnionEffectsStatusMobRsp rspData = (UnionEffectsStatusMobRsp)data;
        Logger2.info(this, "jdoe, onUnionEffectStatusRespReceive = " + rspData.toString());

        unionEffectsStatusResp = rspData;

        notifyClients(IGiftClient.class, "onUnionStatusGet", rspData.result.intValue(), rspData.uid.longValue());
    }

    /**
     * Only when uuid is 0, a status response is stored and uuid3 equals the user's own id does it
     * remove uuid2 from currentUnionIds and queue the union gift. Listeners receive
     * onSendUnionGift in every case.
     */
    private void onGiftUnionEffectRespReceive(EntProtocol data) {
        // 联合道具消息
        if(! (data instanceof GiftUnionEffectsResp)){
            return;
        }

        GiftUnionEffectsResp broadcastData = (GiftUnionEffectsResp)data;
        Logger2.info(this, "jdoe, onGiftUnionEffectRespReceive = " + broadcastData.toString());

        if (broadcastData.uuid.intValue() == 0) {
            if (unionEffectsStatusResp != null && broadcastData.uuid3.intValue() == CoreManager2.getAuthCore().getUserId()) {
                // The argument is a Uint32 object, so List.remove(Object) is chosen rather than
                // remove(int index); it removes the first element equal to uuid2.
                unionEffectsStatusResp.currentUnionIds.remove(broadcastData.uuid2);

                giftContainer.addUnionGift(broadcastData.uuid2.intValue(), broadcastData.uuid3.intValue(), broadcastData.uuid4.intValue(),
                        "","");
            }
        }
        notifyClients(IGiftClient.class, "onSendUnionGift", broadcastData.uuid.intValue(),
                    broadcastData.uuid2.intValue(), broadcastData.uuid3.longValue(),
                    broadcastData.uuid4.longValue());
    }

    /**
     * Replaces the free gift list, then notifies that the list arrived and passes the count the
     * queue manager reports after the update.
     */
    private void onMobFreePropsRspReceive(EntProtocol data) {
        // 免费礼物消息
        if(! (data instanceof FreePropsRsp)){
            return;
        }

        FreePropsRsp rspData = (FreePropsRsp)data;
        Logger2.info(this, "jdoe, onMobFreePropsRspReceive = " + rspData.toString());

        giftContainer.setFreeGifts(rspData.propsInfoArray);
        notifyClients(IGiftClient.class, "onFreeGiftGet");
        notifyClients(IGiftClient.class, "onFreeGiftCountChange", giftContainer.getFreeGiftCount());

    }

    /**
     * Only CODE_0 refreshes the free gift list, using the same notifications as
     * onMobFreePropsRspReceive. Any other result is reported through onSendFreeGift alone, so that
     * callback fires only for non-zero codes.
     */
    private void onSendFreeGiftRspReceive(EntProtocol data) {
        // 免费礼物消息：
        if(! (data instanceof SendFreeGiftRsp)){
            return;
        }

        SendFreeGiftRsp rspData = (SendFreeGiftRsp)data;
        Logger2.info(this, "jdoe, onSendFreeGiftRspReceive = " + rspData.toString());

        if (rspData.result.equals(SendFreeGiftRsp.CODE_0)) {
            giftContainer.setFreeGifts(rspData.propsInfoArray);
            notifyClients(IGiftClient.class, "onFreeGiftGet");
            notifyClients(IGiftClient.class, "onFreeGiftCountChange", giftContainer.getFreeGiftCount());
        } else {
            notifyClients(IGiftClient.class, "onSendFreeGift", rspData.result.intValue());
        }
    }

    /**
     * Mirrors the paid merge handler: entries with a sender id go into the small gift queue and
     * produce free gift channel text, and entries without one are skipped.
     */
    private void onMobFreePropsBCMergeReceive(EntProtocol data) {
        // 免费礼物消息：
        if(! (data instanceof FreePropsBroadcastMerge)){
            return;
        }

        FreePropsBroadcastMerge mergeData = (FreePropsBroadcastMerge)data;
        Logger2.info(this, "jdoe, onMobFreePropsBCMergeReceive = " + mergeData.toString());

        long selfUid = CoreManager2.getAuthCore().getUserId();
        for (FreePropsBroadcastSingle broadcastData : mergeData.broadcastArray) {
            if (broadcastData.fromId != null) {
                giftContainer.addSmallGiftFromUser(broadcastData.fromId.longValue(), broadcastData.fromName,
                        broadcastData.toId.longValue(), broadcastData.toName,
                        broadcastData.num.intValue(), broadcastData.type.intValue(),"");
                sendFreeGiftText(broadcastData.fromName, broadcastData.type.intValue(), broadcastData.num.intValue());
            }
        }
    }

    /**
     * Clears the shown gifts, the last-gift replay fields and the stored union status, so
     * sendLastGift does nothing and the union getters return empty answers until new data arrives.
     */
    protected void reset(){
        Logger2.info(this, "jdoe, reset");
        // 当前公屏内的礼物信息
        giftContainer.reset();
        // 最后一赠送礼物
        _lastToUid = 0;
        _lastAmount = 0;
        _lastType = -1;
        // 联合道具
        unionEffectsStatusResp = null;
    }


    /**
     * Formats the resource string with nickname, gift type and number, then appends a FreeGift
     * message to the channel. The message's count field carries the gift type, not the number
     * sent.
     */
    public void sendFreeGiftText(String nickName, int type, int num) {
        String text = AppContext.getInstance().getAppContext().getResources().getString(
                R.string.channel_free_gift_to_ent, nickName,
                type, num);
        GiftChannelMessage freeMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.FreeGift);
        freeMessage.count = type;
        freeMessage.text = nickName;
        freeMessage.senderName = text;
        CoreManager2.getChannelCore().appendChannelMessage(freeMessage);
    }

    /**
     * Same formatting and field layout as sendFreeGiftText, but the message is tagged as PaidGift.
     */
    public void sendPaidGiftText(String nickName, int type, int num) {
        String text = AppContext.getInstance().getAppContext().getResources().getString(
                R.string.channel_free_gift_to_ent, nickName,
                type, num);
        GiftChannelMessage giftChannelMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift);
        giftChannelMessage.count = type;
        giftChannelMessage.text = nickName;
        giftChannelMessage.senderName = text;
        CoreManager2.getChannelCore().appendChannelMessage(giftChannelMessage);
    }

    /**
     * Adds the combo count as a fourth format argument; count again carries the gift type.
     */
    public void sendComboGiftText(String nickName, int type, int num, int combo) {
        String text = AppContext.getInstance().getAppContext().getResources().getString(
                R.string.channel_combo_gift_to_ent, nickName,
                type, num, combo);
        GiftChannelMessage comboMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.ComboGift);
        comboMessage.count = type;
        comboMessage.text = nickName;
        comboMessage.senderName = text;
        CoreManager2.getChannelCore().appendChannelMessage(comboMessage);
    }

    /**
     * The gift name comes from the loaded config. When the config has no entry for the id, the
     * text is built with an empty name, and the message count holds the union id.
     */
    public void sendUnionGiftText(String fromNick, String toNick, int unionId ) {
        String unionGiftName = "";
        GiftComboPropsItem propsItem = GiftConfigParser.getInstance().getComboGift(unionId);
        if (propsItem != null) {
            unionGiftName = propsItem.name;
        }
        String text = AppContext.getInstance().getAppContext().getResources().getString(
                R.string.channel_union_gift_to_ent, fromNick, toNick, unionGiftName);
        GiftChannelMessage unionMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.UnionGift);
        unionMessage.count = unionId;
        unionMessage.text = fromNick;
        unionMessage.senderName = text;
        CoreManager2.getChannelCore().appendChannelMessage(unionMessage);
    }

    /**
     * Returns null for null input, otherwise a new HashMap with every key and value converted
     * through intValue.
     */
    private Map<Integer, Integer> convertMap(Map<Uint32, Uint32> unionStatus) {
        if(unionStatus == null)
            return null;

        Map<Integer, Integer> map = new HashMap<>();
        for (Map.Entry<Uint32, Uint32> e : unionStatus.entrySet()) {
            map.put(e.getKey().intValue(), e.getValue().intValue());
        }

        return map;
    }

    /**
     * Returns null for null input, otherwise a new ArrayList of intValue results in the same
     * order.
     */
    private List<Integer> convertList(List<Uint32> unionIds) {
        if(unionIds == null)
            return null;
        List<Integer> list = new ArrayList<>();
        for (Uint32 u : unionIds) {
            list.add(u.intValue());
        }

        return list;
    }

    /**
     * Reads from the parser singleton, so the answer depends on the last config loaded by
     * onGiftConfigRspReceive.
     */
    public int getGiftPrice(int giftId) {
        return GiftConfigParser.getInstance().getGiftPrice(giftId);
    }

    public String getGiftIconPath(int giftId) {
        return GiftConfigParser.getInstance().getIconPath(giftId);
    }

    @Override
    public void updateChannelMicQueue(List<Integer> micQueueList) {

    }

    /**
     * A topSid of 0 is handled as leaving, with a full reset. Entering a channel clears only the
     * gift queue, keeping the last gift and union status until the new union response replaces
     * them. It then fires the config, free gift and union status queries and starts the free gift
     * countdown.
     */
    @Override
    public void onChannelChanged(ChannelInfo channelInfo) {
        if (channelInfo.topSid == 0) {
            reset();
            return;
        }
        Logger2.info(this, "jdoe, onChannelChanged, new ChannelInfo " + channelInfo.toString());

        giftContainer.reset();
        queryGiftConfig();
        queryFreeGift();
        // Passes the user's own id; queryUnionStatus sends nothing when that id is 0.
        queryUnionStatus(CoreManager2.getAuthCore().getUserId());
        giftContainer.startFreeGiftCountdown();
    }

    @Override
    public void updateChannelInfo(ChannelInfo channelInfo) {

    }

    @Override
    public void updateChannelMode(ChannelInfo channelInfo) {

    }

    @Override
    public void updateChannelMessage(ChannelMessage channelMessage, List<ChannelMessage> list) {

    }

    @Override
    public void updateChannelOnlineCount(int onlineCount, SparseIntArray sparseIntArray) {

    }

    @Override
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError coreError) {

    }

    @Override
    public void onRequestChannelInfoList(List<ChannelInfo> list, CoreError coreError) {

    }

    @Override
    public void onRequestChannelInfoGroup(List<Long> list, HashMap<Long, ChannelInfo> hashMap) {

    }

    @Override
    public void onMultiKickNotify(String cause) {
    }

    @Override
    public void onKickMulti(UserDataRes data) {
    }

    @Override
    public void onChatSendMessageFeedbackTips(int resultCode) {
    }

    @Override
    public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> liveStatusMap) {

    }

    @Override
    public void onChannelKickoff(RoomInfoRes roomInfo) {
    }

    @Override
    public void onQueryMyChannel(int result, List<AccessEntry> visitList, boolean isRefreshed) {
    }

}

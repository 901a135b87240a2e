/*
 * Sends a mic card query for a channel and user, and turns the matching response into an
 * onQueryMicCard notification to IMicCardClient listeners. It also keeps the last URL value it
 * looked up for getMicCardUrl. The constructor registers this object as a client and registers
 * both message classes with ProtosMapper before any request is sent.
 */
package com.garvato.core.channel.miccard;

import android.text.TextUtils;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 麦上名片的CoreImpl
 */
public class MicCardCoreImpl extends BaseCore implements MicCardCore, IEntClient {

    /**
     * Starts empty and is reset to empty by clear. After a response it holds the last value
     * onReceive looked up, which can be null or empty if no map had a URL.
     */
    private String micCardUrl = "";

    public MicCardCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(new Class[]{MicCardQueryReq.class, MicCardQueryRes.class});
    }

    @Override
    public void onReceive(EntProtocol entProtocol) {
        // Both the service id and the response command id must match, so any other protocol
        // delivered to onReceive is ignored.
        if (entProtocol.getMaxType().equals(MicCardServiceIds.serviceId) && entProtocol.getMinType().equals(MicCardQueryRes.responseCommandId)) {
            MicCardQueryRes res = (MicCardQueryRes) entProtocol;
            List<Map<Uint32, String>> maps = res.urlMaps;
            List urlList = new ArrayList<String>();
            // The map at position i in the list is looked up by key i, counting from 1. The loop
            // stops at the first non-empty value, so urlList holds at most one URL. Example:
            // [{1:""}, {2:"u"}] logs the empty value, then yields "u", giving urlList ["u"] and
            // micCardUrl "u".
            int i = 1;
            for (Map<Uint32, String> map : maps) {
                micCardUrl = map.get(new Uint32(i++));
                if (TextUtils.isEmpty(micCardUrl)) {
                    Logger2.info("mc_dev", "micCardUrl = " + micCardUrl);
                } else {
                    urlList.add(micCardUrl);
                    break;
                }
            }
            // Listeners are notified even when urlList is empty. The ids come from the response,
            // not from the request.
            notifyClients(IMicCardClient.class, "onQueryMicCard",
                res.topSid.longValue(),
                res.subSid.longValue(),
                res.userId.longValue(),
                urlList);
        }
    }

    @Override
    public void onError(EntProtocol entProtocol, EntError entError) {

    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {

    }

    /**
     * 请求麦上名片的url
     *
     * @param topSid topSid
     * @param subSid subSid
     * @param uid    uid
     */
    @Override
    public void reqQueryMicCard(long topSid, long subSid, long uid) {
        // Uint32.toUInt converts each long id to the unsigned 32-bit field type. extras keeps its
        // empty default.
        MicCardQueryReq req = new MicCardQueryReq();
        req.topSid = Uint32.toUInt(topSid);
        req.subSid = Uint32.toUInt(subSid);
        req.userId = Uint32.toUInt(uid);
        sendEntRequest(req);
    }

    /**
     * 获取麦上名片的url
     */
    @Override
    public String getMicCardUrl() {
        return micCardUrl;
    }

    @Override
    public void clear() {
        // getMicCardUrl returns "" from here until the next response arrives.
        micCardUrl = "";
    }
}

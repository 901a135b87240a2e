/*
 * Sends the revenue activity's two requests to the mobile service and turns its replies and
 * broadcasts into IChannelRevenueClient calls. Each request method fills a protocol object and
 * hands it to sendEntRequest, converting ids to Uint32 on the way. onReceive picks the reply type
 * with instanceof. onError closes the activity only when the failed request was the query. Nothing
 * is kept between calls, so each reply is handled on its own.
 */
package com.garvato.core.channel.revenue;

import android.text.TextUtils;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.revenue.ChannelRevenueProtocol.ActUpdateBroadcast;
import com.garvato.core.channel.revenue.ChannelRevenueProtocol.QueryActReq;
import com.garvato.core.channel.revenue.ChannelRevenueProtocol.QueryActRsp;
import com.garvato.core.channel.revenue.ChannelRevenueProtocol.WebToServerReq;
import com.garvato.core.channel.revenue.ChannelRevenueProtocol.WebToServerRsp;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

/**
 * Asks the mobile service for the channel's revenue activity and hands its answers to the
 * IChannelRevenueClient clients; a failed query closes the activity.
 */
public class ChannelRevenueCoreImpl extends BaseCore implements ChannelRevenueApi, IEntClient {

    public ChannelRevenueCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(QueryActReq.class, QueryActRsp.class, ActUpdateBroadcast.class,
                WebToServerReq.class, WebToServerRsp.class);
    }

    @Override
    public void reqIsChannelRevenueActShow(long topSid, long subSid, long topMicUid) {
        QueryActReq req = new QueryActReq();
        // Uint32.toUInt turns each long id into the unsigned 32-bit value the request carries.
        req.topSid = Uint32.toUInt(topSid);
        req.subSid = Uint32.toUInt(subSid);
        req.topMicUid = Uint32.toUInt(topMicUid);
        sendEntRequest(req);
    }

    @Override
    public void reqRevenueActWebToServer(String data) {
        WebToServerReq req = new WebToServerReq();
        // A null page payload is sent as the empty string, so marshall always has a string to
        // write.
        req.data = data == null ? "" : data;
        sendEntRequest(req);
    }

    @Override
    public void onReceive(EntProtocol protocol) {
        if (protocol instanceof QueryActRsp) {
            QueryActRsp rsp = (QueryActRsp) protocol;
            Logger2.info(this, "revenue act result " + rsp.result + " url " + rsp.url);
            // Both conditions are needed. Result 0 with an empty url closes the activity, and so
            // does any nonzero result.
            if (rsp.result.intValue() == 0 && !TextUtils.isEmpty(rsp.url)) {
                // Clients are called by method name. This string and the argument order (url, then
                // data) must stay in step with IChannelRevenueClient.
                notifyClients(IChannelRevenueClient.class, "showRevenueAct", rsp.url, rsp.data);
            } else {
                notifyClients(IChannelRevenueClient.class, "closeRevenueAct");
            }
        } else if (protocol instanceof ActUpdateBroadcast) {
            notifyClients(IChannelRevenueClient.class, "updateRevenueAct", ((ActUpdateBroadcast) protocol).data);
        } else if (protocol instanceof WebToServerRsp) {
            // Only the reply's data reaches the page; its result code is not passed on.
            notifyClients(IChannelRevenueClient.class, "resWebToServer", ((WebToServerRsp) protocol).data);
        }
    }

    @Override
    public void onError(EntProtocol request, EntError error) {
        // A failed web-to-server request is dropped without any client call.
        if (request instanceof QueryActReq) {
            notifyClients(IChannelRevenueClient.class, "closeRevenueAct");
        }
    }

    /**
     * Connection changes need no handling here.
     */
    @Override
    public void onSvcConnectChange(SvcConnectState state) {
    }
}

/*
 * Sends channel-favor requests and turns their replies into IFavorChannelClient callbacks. Each
 * req method builds a request object, converts its arguments to Uint32 and passes it to
 * sendEntRequest. Nothing is stored between a request and its reply, so callers learn the outcome
 * only from a later callback. Replies arrive through onReceive, which picks a handler by the
 * message's service id and min type. Each handler casts the message, logs it and calls
 * notifyClients with a callback name and values. The constructor registers this object as a client
 * and registers the protocol classes with ProtosMapper.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.profile.AccessEntry;

import java.util.ArrayList;
import java.util.List;

public class ChannelFavorCoreImpl extends BaseCore implements FavorCore, IEntClient {


    public ChannelFavorCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(
                AddChannelFavorReq.class, DelChannelFavorRsp.class,
                CancelChannelFavorReq.class, AddChannelFavorRsp.class,
                IsChannelFavorReq.class, IsChannelFavorRsp.class,
                QueryChannelFavorReq.class, FavorListProto.class
        );

    }


    /**
     * topSid and subSid become the request's topCid and subCid; extendInfo is left empty.
     */
    public void reqAddChannelFavor(long topSid, long subSid) {
        MLog.debug(this,"reqAddChannelFavor topCid=%d,subCid=%d",topSid,subSid);
        AddChannelFavorReq req = new AddChannelFavorReq();
        req.topCid = Uint32.toUInt(topSid);
        req.subCid = Uint32.toUInt(subSid);
        sendEntRequest(req);
    }

    public void reqCancelChannelFavor(long topSid, long subSid) {
        MLog.debug(this,"reqCancelChannelFavor topCid=%d,subCid=%d",topSid,subSid);
        CancelChannelFavorReq req = new CancelChannelFavorReq();
        req.topCid = Uint32.toUInt(topSid);
        req.subCid = Uint32.toUInt(subSid);
        sendEntRequest(req);
    }

    /**
     * Unlike add and cancel, this request carries the user id, which is written first on the wire.
     */
    public void reqIsChannelFavor( long uid, long topSid, long subSid) {
        MLog.debug(this,"reqIsChannelFavor uid=%d,topCid=%d,subCid=%d",uid, topSid,subSid);

        IsChannelFavorReq req = new IsChannelFavorReq();
        req.uid = Uint32.toUInt(uid);
        req.topCid = Uint32.toUInt(topSid);
        req.subCid = Uint32.toUInt(subSid);
        sendEntRequest(req);
    }

    /**
     * Pages start at 1 and the offset is counted in items, computed in int: pageIndex 3 with
     * pageSize 20 asks from offset 40, and pageIndex 1 starts at 0.
     */
    public void reqQueryChannelFavor(long uid, int pageIndex, int pageSize) {
        MLog.debug(this,"reqQueryChannelFavor uid=%d,pageNo=%d,pageSize=%d",uid, pageIndex,pageSize);
        QueryChannelFavorReq req = new QueryChannelFavorReq();
        req.uid = Uint32.toUInt(uid);
        req.offset = Uint32.toUInt( (pageIndex-1) * pageSize );
        req.size = Uint32.toUInt( pageSize );
        sendEntRequest(req);
    }


    @Override
    public void onReceive(EntProtocol protoBuff) {
        if (protoBuff.getMaxType() == ChannelFavorService.SERVICE_ID) {
            if (protoBuff.getMinType() == FavorListProto.commandId) {
                onQueryChannelFavor(protoBuff);
            } else if (protoBuff.getMinType() == DelChannelFavorRsp.CMD_DEL) {
                onAddChannelFavor(protoBuff);
            } else if (protoBuff.getMinType() == AddChannelFavorRsp.CMD_ADD_RSP) {
                onDelChannelFavor(protoBuff);
            } else if (protoBuff.getMinType() == IsChannelFavorRsp.CMD_IS_RSP) {
                onIsChannelFavor(protoBuff);
            }
        }
    }

    @Override
    public void onError(EntProtocol protoBuff, EntError entError) {

    }

    @Override
    public void onSvcConnectChange(SvcConnectState svcConnectState) {

    }


    private void onAddChannelFavor(EntProtocol protoBuff) {
        DelChannelFavorRsp rsp = (DelChannelFavorRsp) protoBuff;
        MLog.info(this,"onAddChannelFavor result=%s,topCid=%s,subCid=%s", rsp.result, rsp.topCid, rsp.subCid);
        // Passes result as an int and both channel ids as longs, matching the parameter order of
        // the onAddChannelFavor callback.
        notifyClients(IFavorChannelClient.class, "onAddChannelFavor", rsp.result.intValue(), rsp.topCid.longValue(), rsp.subCid.longValue());
    }


    private void onDelChannelFavor(EntProtocol protoBuff) {
        AddChannelFavorRsp rsp = (AddChannelFavorRsp) protoBuff;
        MLog.info(this,"onDelChannelFavor result=%s,topCid=%s,subCid=%s", rsp.result, rsp.topCid, rsp.subCid);
        notifyClients(IFavorChannelClient.class, "onDelChannelFavor", rsp.result.intValue(), rsp.topCid.longValue(), rsp.subCid.longValue());
    }

    private void onIsChannelFavor(EntProtocol protoBuff) {
        IsChannelFavorRsp rsp = (IsChannelFavorRsp) protoBuff;
        MLog.info(this,"onIsChannelFavor uid=%s,result=%s,topCid=%s,subCid=%s",rsp.uid, rsp.result, rsp.topCid, rsp.subCid);
        notifyClients(IFavorChannelClient.class, "onIsChannelFavor",rsp.uid.longValue(), rsp.result.intValue(), rsp.topCid.longValue(), rsp.subCid.longValue());
    }

    /**
     * Builds a new AccessEntry for each favorite, copying only the top and sub channel ids, in the
     * order the reply lists them.
     */
    private void onQueryChannelFavor(EntProtocol protoBuff) {
        List<AccessEntry> infoList = new ArrayList<>();
        FavorListProto rsp = (FavorListProto) protoBuff;

        for (ChannelFavorItem item : rsp.favorList){
            AccessEntry entry = new AccessEntry();
            entry.setTopSid(item.topCid.longValue());
            entry.setSubSid(item.subCid.longValue());
            infoList.add(entry);
        }

        MLog.info(this,"onQueryChannelFavor infoList=%s,result=%s,endFlag=%s",infoList,rsp.resultCode,rsp.timeStamp);
        // The last argument, received as isFinish, is true only when timeStamp equals 1.
        // resultCode is passed through as an int.
        notifyClients(IFavorChannelClient.class, "onQueryChannelFavor",rsp.resultCode.intValue(), infoList,rsp.timeStamp.equals(new Uint32(1)));
    }





}

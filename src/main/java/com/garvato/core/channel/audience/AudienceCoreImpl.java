/*
 * Requests pages of a channel's online audience and hands each reply to IAudienceClient listeners.
 * getAudienceList fills a GetOnlineUserListReq and sends it with sendEntRequest. The reply arrives
 * later in onReceive, which accepts it only when both the service id and the command id match.
 * onReceive turns the reply's user maps into AudienceInfo objects through parseOnlineList and
 * notifies clients with the channel ids, that list and an end-of-list flag. The constructor
 * registers this object as a client and registers the request/response pair with ProtosMapper.
 */
package com.garvato.core.channel.audience;

import com.yy.mobile.util.log.MLog;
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

public class AudienceCoreImpl extends BaseCore implements IAudienceCore, IEntClient {
    public AudienceCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(GetOnlineUserListReq.class, GetOnlineUserListRsp.class);
    }

    @Override
    public void getAudienceList(long topCid, long subCid, int pageNo, int pageSize) {
        MLog.info(this, "xiaolan, getAudienceList: topSid = " + topCid + ", subSid = " + subCid + ", pageNo = " + pageNo + ", pageSize = " + pageSize);
        GetOnlineUserListReq req = new GetOnlineUserListReq();
        req.topCid = new Uint32(topCid);
        req.subCid = new Uint32(subCid);
        // pageNo starts at 1, and the offset is computed in int as (pageNo - 1) * pageSize, so
        // pageNo 2 with pageSize 50 gives offset 50 and pageNo 1 gives 0.
        req.offset = new Uint32((pageNo - 1) * pageSize);
        req.size = new Uint32(pageSize);
        sendEntRequest(req);

        MLog.info(this, "xiaolan getAudienceList req = " + req.toString());
    }

    @Override
    public void onReceive(EntProtocol protoBuff) {
        if (protoBuff.getMaxType().equals(AudienceServiceId.SERVICE_ID) && protoBuff.getMinType().equals(GetOnlineUserListRsp.commandId)) {
            GetOnlineUserListRsp rsp = (GetOnlineUserListRsp) protoBuff;
            MLog.info(this, "xiaolan, onReceive: rsp = " + rsp.toString());
            // isEnd is true only when endFlag equals FLAG_END, so FLAG_NOT_END or any other value
            // reports more pages. The callback name and argument order line up with
            // IAudienceClient.onGetAudienceList.
            notifyClients(IAudienceClient.class, "onGetAudienceList", rsp.topCid.longValue(), rsp.subCid.longValue(),
                    parseOnlineList(rsp.userList), rsp.endFlag.equals(GetOnlineUserListRsp.FLAG_END));
        }
    }

    @Override
    public void onError(EntProtocol protoBuff, EntError entError) {

    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {

    }

    /**
     * A null list gives null rather than an empty list, so listeners must handle null. Otherwise
     * the users keep their order, and a missing key leaves name or portraitUrl null and each
     * number 0.
     */
    private List<AudienceInfo> parseOnlineList(List<Map<Uint32, String>> userList) {
        if (userList == null) {
            return null;
        }
        List<AudienceInfo> infoList = new ArrayList<>();
        for (Map<Uint32, String> item : userList) {
            AudienceInfo info = new AudienceInfo();
            info.uid = parseLong(item.get(AudienceFieldKeys.KEY_UID));
            info.name = item.get(AudienceFieldKeys.KEY_NAME);
            info.nobleLevel = parseInt(item.get(AudienceFieldKeys.KEY_NOBLE_LEVEL));
            info.guardianLevel = parseInt(item.get(AudienceFieldKeys.KEY_GUARDIAN_LEVEL));
            info.portraitIndex = parseInt(item.get(AudienceFieldKeys.KEY_PORTRAIT_INDEX));
            info.portraitUrl = item.get(AudienceFieldKeys.KEY_PORTRAIT_URL);
            infoList.add(info);
        }
        MLog.info(this, "xiaolan, parseOnlineList: " + infoList.toString());
        return infoList;
    }

    /**
     * Null, empty or non-numeric text gives 0, and a parse failure is only logged. For example
     * "12" gives 12, while "abc" or a value past int range gives 0.
     */
    private int parseInt(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }
        int value = 0;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            MLog.error(this, "xiaolan, parseInt error! str = " + str + ", error = " + e.toString());
        }
        return value;
    }

    /**
     * Same rules as parseInt but over long; it fills uid, so a missing or bad uid becomes 0.
     */
    private long parseLong(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }
        long value = 0;
        try {
            value = Long.parseLong(str);
        } catch (NumberFormatException e) {
            MLog.error(this, "xiaolan, parseInt error! str = " + str + ", error = " + e.toString());
        }
        return value;
    }
}

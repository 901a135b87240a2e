/*
 * Carries out the profile operations by sending request messages and turning the replies that come
 * back into IProfileClient callbacks. Each public method builds one request object and passes it
 * to sendEntRequest. onReceive then takes decoded messages, keeps only those with the profile
 * service id, picks the reply type by command id, casts it and notifies clients. The two halves
 * share no state, so replies are matched to requests only by their type.
 */
package com.garvato.core.profile;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.utils.Logger;
import com.garvato.core.utils.StringUtils;

import java.util.Map;

public class ProfileImpl extends BaseCore implements IEntClient, ProfileApi {

    /**
     * Registers itself for its client interfaces and lists all seven profile message classes,
     * requests and replies alike, with ProtosMapper. A new message type also needs a branch in
     * onReceive before it can reach clients.
     */
    public ProfileImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(RequestProfileReq.class, RequestProfileRsp.class, UpdateProfileReq.class, UpdateProfileRsp.class, QueryFansNumReq.class, QueryFansNumRsp.class, BroadcastFanNumNotify.class);
    }

    /**
     * Connection state changes are ignored.
     */
    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState states) {
    }

    @Override
    public void requestProfile(long uid) {
        Logger2.info(this, "ProfileImpl requestProfile");
        RequestProfileReq requestProfileReq = new RequestProfileReq();
        // Uint32.toUInt turns the long uid into the unsigned 32-bit wire type.
        requestProfileReq.uid = Uint32.toUInt(uid);
        sendEntRequest(requestProfileReq);
    }

    @Override
    public void updateProfile(Map<String, String> updateUserInfo) {
        // A null or empty map sends nothing and instead reports result 1 to onUpdateProfile right
        // away.
        if (updateUserInfo != null && !updateUserInfo.isEmpty()) {
            UpdateProfileReq updateProfilePacket = new UpdateProfileReq();
            updateProfilePacket.profileParams = updateUserInfo;
            this.sendEntRequest(updateProfilePacket);
        }else{
            this.notifyClients(IProfileClient.class, "onUpdateProfile", 1);
        }
    }

    @Override
    public void queryFansNum(long uid) {
        QueryFansNumReq req = new QueryFansNumReq();
        req.uid = Uint32.toUInt(uid);
        this.sendEntRequest(req);
    }

    @Override
    public void onReceive(EntProtocol entProtocol) {
        // Messages from other services are ignored, and command ids without a branch below are
        // dropped silently.
        if (entProtocol.getMaxType().equals(ServiceIds.SERVICE_ID)) {
            if (entProtocol.getMinType().equals(RequestProfileRsp.COMMAND_ID)) {
                RequestProfileRsp requestProfileRsp = (RequestProfileRsp) entProtocol;
                Map<String, String> map = requestProfileRsp.profile;
                Logger2.info(this, "ProfileImpl onRequestProfile");

                // Text fields are copied as given, so a missing key sets them to null. Numeric
                // fields are parsed only when present and non-empty; otherwise they keep the
                // constructor's 0.
                EntUserInfo profileInfo = new EntUserInfo();
                String responeUid = map.get(EntUserInfo.USER_ID);
                String responsLevelAnchor = map.get(EntUserInfo.USERINFO_ANCHOR_LEVEL);
                String responseLevelCur = map.get(EntUserInfo.USERINFO_ENT_CUR_VALUE);
                String responseLevelLv = map.get(EntUserInfo.USERINFO_ENT_LEVEL);
                String responseLevelNext = map.get(EntUserInfo.USERINFO_ENT_NEXT_VALUE);
                String responseAnchorValue = map.get(EntUserInfo.USERINFO_ANCHOR_CUR_VALUE);
                String responseAnchorNext = map.get(EntUserInfo.USERINFO_ANCHOR_NEXT_VALUE);
                String incidTop = map.get(EntUserInfo.USERINFO_LIVING_TOPCHID);
                String incidSub = map.get(EntUserInfo.USERINFO_LIVING_SUBCHID);
                String roomid = map.get(EntUserInfo.USERINFO_ROOMID);

                profileInfo.artIntroduce = map.get(EntUserInfo.USERINFO_BRIEF);
                profileInfo.videoUrl = map.get(EntUserInfo.VIDEO);
                profileInfo.artName = map.get(EntUserInfo.USERINFO_ANCHOR_NAME);
                profileInfo.signCh = map.get(EntUserInfo.USERINFO_SIGNED_CH);

                // Only the exact string "1" counts as living: "1" gives 1, while "0", "true" or a
                // missing key give 0.
                if (map.get(EntUserInfo.USERINFO_ANCHOR_ISLIVING) != null && map.get(EntUserInfo.USERINFO_ANCHOR_ISLIVING).equals("1")) {
                    profileInfo.isLiving = 1;
                } else {
                    profileInfo.isLiving = 0;
                }
                if (!StringUtils.isEmpty(incidTop)) {
                    profileInfo.topId = Long.parseLong(incidTop);
                }
                if (!StringUtils.isEmpty(incidSub)) {
                    profileInfo.subId = Long.parseLong(incidSub);
                }
                if (!StringUtils.isEmpty(roomid)) {
                    profileInfo.roomId = Long.parseLong(roomid);
                }
                int userType = requestProfileRsp.userType.intValue();
                // Collapses the reply's userType to 0 or 1: a value of 1 stays 1, while 2 or any
                // other value becomes 0.
                profileInfo.userType = (userType == 1) ? 1 : 0;
                if (!StringUtils.isEmpty(responeUid)) {
                    profileInfo.uid = Long.parseLong(responeUid);
                }
                if (!StringUtils.isEmpty(responseLevelCur)) {
                    profileInfo.currentLv = Integer.parseInt(responseLevelCur);
                }
                if (!StringUtils.isEmpty(responseLevelLv)) {
                    profileInfo.level = Integer.parseInt(responseLevelLv);
                }
                if (!StringUtils.isEmpty(responseLevelNext)) {
                    profileInfo.nextLv = Integer.parseInt(responseLevelNext);
                }
                if (!StringUtils.isEmpty(responsLevelAnchor)) {
                    profileInfo.anthorLv = Integer.parseInt(responsLevelAnchor);
                }
                if (!StringUtils.isEmpty(responseAnchorValue)) {
                    profileInfo.anthorCurrentLv = Integer.parseInt(responseAnchorValue);
                }
                if (!StringUtils.isEmpty(responseAnchorNext)) {
                    profileInfo.anthorNextLv = Integer.parseInt(responseAnchorNext);
                }
                notifyClients(IProfileClient.class, "onRequestProfile", profileInfo);
            }
            else if (entProtocol.getMinType().equals(UpdateProfileRsp.COMMAND_ID)) {
                UpdateProfileRsp updateProfileRsp = (UpdateProfileRsp) entProtocol;
                Logger.info("ProfileImpl", "onUpdateProfile userInfoRsp=" + updateProfileRsp.result);
                // Passes the server's result through unchanged, to the same callback that the
                // empty-map case in updateProfile calls with 1.
                this.notifyClients(IProfileClient.class, "onUpdateProfile", updateProfileRsp.result);
            }else if(entProtocol.getMinType().equals(QueryFansNumRsp.COMMAND_ID)) {
                QueryFansNumRsp rsp = (QueryFansNumRsp) entProtocol;
                // Status and fans number are passed as int and uid as long, matching the parameter
                // types of onQueryFansNum.
                this.notifyClients(IProfileClient.class, "onQueryFansNum", rsp.status.intValue(),rsp.uid.longValue(),rsp.fansNum.intValue());
            }else if(entProtocol.getMinType().equals(BroadcastFanNumNotify.COMMAND_ID)) {
                BroadcastFanNumNotify rsp = (BroadcastFanNumNotify) entProtocol;
                // Here the fans number is passed as long, unlike in onQueryFansNum, where it is an
                // int.
                this.notifyClients(IProfileClient.class, "onBroadcastFanNum", rsp.uid.longValue(),rsp.fansNum.longValue());
            }
        }
    }

    /**
     * onError does nothing, so no client callback follows from it.
     */
    @Override
    public void onError(EntProtocol entProtocol, EntError entError) {
    }
}

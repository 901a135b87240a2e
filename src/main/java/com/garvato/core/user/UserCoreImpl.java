/*
 * Fetches, caches and edits user profiles and follow relations for the logged-in user and for
 * users in the current channel. Requests go out either as protocol packets through sdkSession or
 * as HTTP calls through HttpRequestManager. Answers come back asynchronously to SdkEventHandlers
 * and to the IUserDbClient callbacks of the local database. One handler stays registered for the
 * object's lifetime; the others are added per request and removed once their reply is complete.
 * Every path ends in notifyClients on IUserClient with a boolean that is true for database results
 * and false for network results, so a non-forced lookup can notify twice. Detail replies are also
 * kept in an in-memory map by uid for the cache getters.
 */
package com.garvato.core.user;

import android.annotation.SuppressLint;

import com.duowan.mobile.uauth.UAuth;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.ByteArrayPart;
import com.yy.mobile.http.FilePart;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.UriConfig;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.db.DbManager;
import com.garvato.core.user.UserInfo.Gender;
import com.garvato.core.utils.Logger;
import com.bratevik.protocol.IdListPacket;
import com.bratevik.protocol.MapGroup;
import com.bratevik.protocol.MapListResp;
import com.bratevik.protocol.MapPacket;
import com.bratevik.protocol.PropertyBag;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.ReqIntArray12;
import com.bratevik.protocol.ReqTriple16;
import com.bratevik.protocol.SdkCallback;
import com.bratevik.protocol.SubscriptionAck;
import com.bratevik.protocol.SubscriptionRes;
import com.bratevik.protocol.UserInfoModRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 用户或自己信息核心.
 * <p/>
 */
public class UserCoreImpl extends BaseCore implements IUserDbClient, IUserCore {
    /**
     * Package-visible flag returned by isUploadPortrait(); starts false.
     */
    boolean isUploadPortrait = false;
    private IAuthClient iLoginClient;
    /**
     * Local database provider; its query methods answer through the onQuery callbacks below
     * because the constructor registers this object as IUserDbClient.
     */
    UserDbProvider userDb;
    /**
     * Protocol channel that every packet request is sent through with onMessage; obtained once in
     * the constructor.
     */
    private SdkCallback sdkSession;
    /**
     * Long-lived handler for channel and profile-edit events; it is added in the constructor and
     * never removed here, unlike the per-request handlers created further down.
     */
    private SdkEventHandler sdkHandler = new SdkEventHandler() {
        @SdkEvent(message = 20012)
        public void onChannelMicQInfo(SubscriptionRes msg) {
            Map<Long, UserInfo> infos = new HashMap<Long, UserInfo>();
            for (PropertyBag pb : msg.users) {
                String nick = new String(pb.getBlob(100));
                String signature = new String(pb.getBlob(101));
                int userId = pb.getInt(1);
                int yyId = pb.getInt(2);
                UserInfo info = new UserInfo();
                info.nickName = nick;
                info.signature = signature;
                info.userId = userId;
                info.yyId = yyId;
                // Entries are keyed by userId, so a repeated userId in the same message overwrites
                // the earlier entry.
                infos.put(info.userId, info);

            }
            notifyClients(IUserClient.class, "onRequestChannelMicQInfo", infos);
            // Carries null when no users came back, otherwise whichever entry the HashMap iterator
            // yields first, which is not necessarily the first user in the message.
            notifyClients(IUserClient.class, "onRequestChannelTopMicInfo", infos.size() == 0 ? null : infos.entrySet().iterator().next().getValue());
        }

        @SdkEvent(message = 20013)
        public void onUInfoPage(SubscriptionAck ack) {
            // Map keys are absolute positions, startIndex plus the offset within this page: with
            // startIndex 20 and three users the keys are 20, 21 and 22.
            Map<Integer, UserInfo> infos = new HashMap<Integer, UserInfo>();
            Logger.info("UserCode", "onUInfoPage " + ack.users.length);
            int index = 0;
            for (PropertyBag pb : ack.users) {
                UserInfo info = new UserInfo();
                String nickName = new String(pb.getBlob(100));
                int userId = pb.getInt(1);
                info.nickName = nickName;
                info.userId = userId;
                infos.put(index + ack.startIndex, info);
                index++;
            }
            notifyClients(IUserClient.class, "onRequestChannelUserInfoPage", ack.startIndex, infos);
        }

        // The returned properties are only logged; clients receive just resCode, not the changed
        // values.
        @SdkEvent(message = 10016)
        public void onUInfoModRes(UserInfoModRes res) {
            Logger.info("UserCode", "onUInfoModRes resCode=" + res.resCode + " limit_end_time=" + new String(res.limitEndTime));
            int typesize = res.props.size();
            for (int i = 0; i < typesize; i++) {
                int key = res.props.keyAt(i);
                byte[] bs = res.props.get(key);
                String value = new String(bs);
                Logger.info("UserCode", "onUInfoModRes key=" + key + " val=" + value);
            }
            notifyClients(IUserClient.class, "onRequestEditUser", res.resCode);
        }
    };
    private Map<Long, UserInfo> mInfoCache = new HashMap<Long, UserInfo>();

    /**
     * Registration as IUserDbClient routes database query results to the onQuery methods, and
     * sdkSession must be set here before any request method can send a packet.
     */
    public UserCoreImpl() {
        userDb = (UserDbProvider) DbManager.getManager(UserDbProvider.class);
        CoreManager2.registerClient(IUserDbClient.class, this);
        sdkSession = ProtoSdkFacade.getInstance().getChannelInfo();
        sdkHandlerManager.addHandler(sdkHandler);
    }

    /**
     * 请求频道用户的基本信息
     */
    public void requestChannelUserInfo(long top_cid, long sub_cid, List<Long> userIdList) {
        // A null or empty list returns without any callback.
        if (userIdList == null || userIdList.size() == 0)
            return;
        // Passes refreshForce false, so the database is queried first and the network reply
        // follows only when logged in.
        requestBasicUserInfo(userIdList, false);
    }

    /**
     * 请求麦序列表
     */

    public void requestChannelMicQInfo(List<Integer> uids) {

          // Sends one packet listing the given uids, tagged with the current channel's top sid; a
          // current channel must exist, since its topSid is read. A null or empty list only logs
          // an error.
          if (uids != null && uids.size()!=0) {
            ReqIntArray12 ri = new ReqIntArray12();
            ri.setTopSid((int) CoreManager2.getChannelCore().getCurrentChannelInfo().topSid);
            // Copied in list order into a primitive array; a null element in uids throws on
            // unboxing.
            ri.values = new int[uids.size()];
            for (int i = 0; i < uids.size(); i++) {
                ri.values[i] = uids.get(i);
            }
            sdkSession.onMessage(ri);
        }else{
              Logger.e("UserCore","uids can not be empty");
          }
    }

    /**
     * 请求当前麦序列表中的用户信息
     */
    public void requestChannelMicQInfo() {
        // Uses the channel core's current mic queue as the uid list.
        requestChannelMicQInfo(CoreManager2.getChannelCore().getCurrentMicQueue());
    }

    /**
     * 设置在线状态
     *
     * @param info
     * @param online
     *
     */
    private void setOnlineState(UserInfo info, int online) {

    }

    /**
     * 获取性别
     *
     * @param info
     * @return
     */
    private int getGender(UserInfo info) {
        // Inverse of setGender: Female gives 0, Male 1, anything else 2. info.gender must be
        // non-null because equals is called on it; requestEditUser checks this before calling.
        return info.gender.equals(Gender.Female) ? 0 : (info.gender.equals(Gender.Male) ? 1 : 2);
    }

    /**
     * 设置性别
     *
     * @param info
     * @param gender
     */
    final void setGender(UserInfo info, int gender) {
        // Maps protocol codes to Gender: 0 Female, 1 Male, and 2 or any other value (for example
        // -1 or 7) Unknown, so every code overwrites the previous gender.
        switch (gender) {
            case 0:
                info.gender = Gender.Female;
                break;
            case 1:
                info.gender = Gender.Male;
                break;
            case 2:
                info.gender = Gender.Unknown;
                break;
            default:
                info.gender = Gender.Unknown;
        }
    }

    /**
     * 请求麦上的用户信息（取第一个）
     */

    public void requestChannelTopMicInfo() {
        List<Integer> userids = CoreManager2.getCore(IChannelCore.class).getCurrentMicQueue();
        if (userids == null||userids.size()==0) {
            Logger.e("UserCore","currentMicQueue is empty");
            return;
        }
        // subList is a view of the queue; copying the single head element into a new ArrayList
        // gives the request its own list. Example: queue [11, 42, 8] requests only [11].
        requestChannelMicQInfo(new ArrayList<Integer>(userids.subList(0, 1)));
    }

    /**
     * 请求获取在线的用户信息列表
     *
     * @param basicIndex
     * @param needCount
     */

    public void requestChannelUserInfoPage(int basicIndex, int needCount) {
        IChannelCore iMcSvc = CoreManager2.getCore(IChannelCore.class);
        // The request carries the sub sid, basicIndex and needCount, and the top sid is set on it;
        // both sids are narrowed to int.
        ReqTriple16 ri = new ReqTriple16((int) iMcSvc.getCurrentChannelInfo().subSid, basicIndex,
                needCount);
        ri.setTopSid((int) iMcSvc.getCurrentChannelInfo().topSid);
        sdkSession.onMessage(ri);

    }


    /**
     * Without refreshForce the database is asked first and answers through onQueryDetailUserInfo
     * flagged as cached; the network request below is sent in either case. A uid at or below zero
     * returns silently.
     */
    @Override
    public void requestDetailUserInfo(final long uid, boolean refreshForce) {
        Logger2.info(this, "requestDetailUserInfo " + uid + " force " + refreshForce);
        if (uid <= 0) {
            return;
        }
        if (!refreshForce) {
            userDb.queryDetailUserInfo(uid);
        }
        IdListPacket packet = new IdListPacket();
        packet.ids = new int[1];
        // uid is narrowed to int, and the handler compares the reply's id with the same narrowed
        // value.
        packet.ids[0] = (int) uid;
        // These are the field names requested; any field that the reply omits keeps UserInfo's
        // default.
        packet.blobs.add("id".getBytes());
        packet.blobs.add("nick".getBytes());
        packet.blobs.add("sex".getBytes());
        packet.blobs.add("birthday".getBytes());
        packet.blobs.add("area".getBytes());
        packet.blobs.add("province".getBytes());
        packet.blobs.add("city".getBytes());
        packet.blobs.add("sign".getBytes());
        packet.blobs.add("intro".getBytes());
        packet.blobs.add("jifen".getBytes());
        packet.blobs.add("yyno".getBytes());
        packet.blobs.add("logo_index".getBytes());
        packet.blobs.add("custom_logo".getBytes());
        packet.blobs.add("hd_logo_100".getBytes());
        packet.blobs.add("hd_logo_144".getBytes());
        packet.blobs.add("hd_logo_640".getBytes());
        // This one-shot handler removes itself after the first 10015 event for this uid. All groups
        // in that response are merged into a single UserInfo.
        sdkHandlerManager.addHandler(new SdkEventHandler() {
            @SdkEvent(message = 10015)
            public void onGetUserDetailInfo(MapListResp rsp) {
                Logger2.info(this, "onGetUserDetailInfo");
                UserInfo info = new UserInfo();
                for (MapGroup group : rsp.groups) {
                    for (Map.Entry<String, byte[]> entry : group.properties.entrySet()) {
                        String key = entry.getKey();
                        String value = new String(entry.getValue());
                        Logger2.info("YYSDK", "onGetUserDetailInfo key=" + key + " value=" + value);
                        // Empty values are skipped, so the field keeps its default instead of
                        // reaching Integer parsing; a non-numeric value for a numeric key throws
                        // NumberFormatException.
                        if (ListUtils.isEmpty(value))
                            continue;
                        if (key.equals("id")) {
                            info.userId = Integer.valueOf(value);
                            // A reply for another uid ends this call before anything is saved; the
                            // handler stays registered and waits for the next 10015 event.
                            if (info.userId != (int) uid)
                                return;
                        } else if (key.equals("nick")) {
                            info.nickName = value;
                        } else if (key.equals("sex")) {
                            setGender(info, Integer.valueOf(value));
                        } else if (key.equals("birthday")) {
                            info.birthday = Integer.valueOf(value);
                        } else if (key.equals("area")) {
                            info.area = Integer.valueOf(value);
                        } else if (key.equals("province")) {//地区省
                            info.province = Integer.valueOf(value);
                        } else if (key.equals("city")) {//地区市
                            info.city = Integer.valueOf(value);
                        } else if (key.equals("sign")) {
                            info.signature = value;
                        } else if (key.equals("intro")) {
                            info.description = value;
                        } else if (key.equals("jifen")) {
                            // Integer division by 60 already truncates, e.g. "125" gives 125/60 =
                            // 2; Math.floor then only widens to double and back.
                            info.credits = (int) Math.floor(Integer.valueOf(value) / 60);
                        } else if (key.equals("yyno")) {
                            info.yyId = Integer.valueOf(value);
                        } else if (key.equals("logo_index")) {
                            info.iconIndex = Integer.valueOf(value);
                        } else if (key.equals("custom_logo")) {
                            info.iconUrl = value;
                        } else if (key.equals("hd_logo_100")) {
                            info.iconUrl_100_100 = value;
                        } else if (key.equals("hd_logo_144")) {
                            info.iconUrl_144_144 = value;
                        } else if (key.equals("hd_logo_640")) {
                            info.iconUrl_640_640 = value;
                        }
                    }
                }
                // Runs before caching and saving, so both the cached and the stored object carry
                // the adjusted 100px icon.
                resetUserIcon(info);
                // The cache holds this same object, so the updateTime set on the next line also
                // shows up in the cache.
                saveCahce(info.userId, info);
                info.updateTime = new Date().getTime();
                userDb.saveDetailUserInfo(info);
                // After removal no further 10015 event reaches this handler; the notification that
                // follows is flagged as not cached.
                sdkHandlerManager.removeHandler(this);
                notifyClients(IUserClient.class, "onRequestDetailUserInfo", info.userId, info, false, null);
            }
        });
        sdkSession.onMessage(packet);
    }

    /**
     * Stores only a positive uid with a non-null info, replacing any earlier entry for that uid;
     * within this class only the detail reply handler fills it.
     */
    final void saveCahce(long uid, UserInfo info) {
        if (uid > 0 && info != null) {
            mInfoCache.put(uid, info);
        }
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        // Returns null for a uid never cached; basic-info replies do not go into this map.
        return mInfoCache.get(uid);
    }


    /**
     * 获取用户基本信息
     *
     * @param userIdList
     */
    @SuppressWarnings("unused")
    @SuppressLint("UseSparseArrays")
    public void requestBasicUserInfo(List<Long> userIdList, boolean refreshForce) {
        if (userIdList == null || userIdList.size() == 0)
            return;
        Logger2.info(this, "requestBasicUserInfo size " + userIdList.size());
        // Same two-step pattern as the detail request: the database answer arrives through
        // onQueryBasicUserInfo flagged as cached.
        if (!refreshForce) {
            userDb.queryBasicUserInfo(userIdList);
        }
        // When not logged in only the database lookup happens, and with refreshForce true nothing
        // is requested at all.
        if (CoreManager2.getAuthCore().isLogined()) {
            // Same list reference, not a copy; its size is the number of replies the handler waits
            // for, so changing the caller's list afterwards changes that target.
            final List list = userIdList;
            IdListPacket packet = new IdListPacket();
            packet.ids = new int[userIdList.size()];
            // The handler uses this map to accept only replies for the requested uids.
            final Map<Integer, String> infoQueuedMaps = new HashMap<Integer, String>();
            for (int i = 0; i < userIdList.size(); i++) {
                // Each uid is narrowed to int both in the packet and in the filter map, so the two
                // agree.
                int uid = userIdList.get(i).intValue();
                packet.ids[i] = uid;
                // Duplicate uids collapse to one map key, but the completion target still uses the
                // list size: requesting [5, 5] waits for two accepted replies.
                infoQueuedMaps.put(uid, String.valueOf(uid));
            }
            packet.blobs.add("id".getBytes());
            packet.blobs.add("nick".getBytes());
            packet.blobs.add("sex".getBytes());
            packet.blobs.add("birthday".getBytes());
            packet.blobs.add("area".getBytes());
            packet.blobs.add("province".getBytes());
            packet.blobs.add("city".getBytes());
            packet.blobs.add("sign".getBytes());
            packet.blobs.add("intro".getBytes());
            packet.blobs.add("jifen".getBytes());
            packet.blobs.add("yyno".getBytes());
            packet.blobs.add("logo_index".getBytes());
            packet.blobs.add("custom_logo".getBytes());
            packet.blobs.add("hd_logo_100".getBytes());
            packet.blobs.add("hd_logo_144".getBytes());
            packet.blobs.add("hd_logo_640".getBytes());
            // This handler builds one UserInfo per 10015 event for a requested uid. It stays registered until it has
            // gathered as many replies as uids were requested, then notifies once with all of
            // them.
            sdkHandlerManager.addHandler(new SdkEventHandler() {
                // userIds records accepted reply ids in arrival order; userList holds every
                // finished UserInfo, including one whose reply carried no id, so the two lists can
                // differ in length.
                List<Long> userIds = new ArrayList<Long>();
                List<UserInfo> userList = new ArrayList<UserInfo>();
                // Shadows the method parameter with the captured list whose size is the completion
                // target.
                List userIdList = list;

                @SdkEvent(message = 10015)
                public void onBatchGetUserBaseInfo(MapListResp rsp) {
                    Logger2.info(this, "onBatchGetUserBaseInfo");
                    UserInfo info = new UserInfo();
                    for (MapGroup group : rsp.groups) {
                        for (Map.Entry<String, byte[]> entry : group.properties.entrySet()) {
                            String key = entry.getKey();
                            String value = new String(entry.getValue());
                            Logger2.info("YYSDK", "onBatchGetUserBaseInfo key=" + key + " value=" + new String(entry.getValue()));
                            if (ListUtils.isEmpty(value))
                                continue;
                            if (key.equals("id")) {
                                info.userId = Integer.valueOf(value);
                                // A reply for a uid outside this request ends the call without
                                // touching either list; the detail handler listens to the same
                                // event and relies on this kind of filter too.
                                if (!infoQueuedMaps.containsKey((int) info.userId))
                                    return;
                                userIds.add((long) info.userId);
                            } else if (key.equals("nick")) {
                                info.nickName = value;
                            } else if (key.equals("sex")) {
                                setGender(info, Integer.valueOf(value));
                            } else if (key.equals("birthday")) {
                                info.birthday = Integer.valueOf(value);
                            } else if (key.equals("area")) {
                                info.area = Integer.valueOf(value);
                            } else if (key.equals("province")) {//地区省
                                info.province = Integer.valueOf(value);
                            } else if (key.equals("city")) {//地区市
                                info.city = Integer.valueOf(value);
                            } else if (key.equals("sign")) {
                                info.signature = value;
                            } else if (key.equals("intro")) {
                                info.description = value;
                            } else if (key.equals("jifen")) {
                                // Same conversion as in the detail handler: "180" gives 3.
                                info.credits = (int) Math.floor(Integer.valueOf(value) / 60);
                            } else if (key.equals("yyno")) {
                                info.yyId = Integer.valueOf(value);
                            } else if (key.equals("logo_index")) {
                                info.iconIndex = Integer.valueOf(value);
                            } else if (key.equals("custom_logo")) {
                                info.iconUrl = value;
                            } else if (key.equals("hd_logo_100")) {
                                info.iconUrl_100_100 = value;
                            } else if (key.equals("hd_logo_144")) {
                                info.iconUrl_144_144 = value;
                            } else if (key.equals("hd_logo_640")) {
                                info.iconUrl_640_640 = value;
                            }
                        }
                    }
                    resetUserIcon(info);
                    info.updateTime = new Date().getTime();
                    // Basic results are stored through saveDetailUserInfo too, but unlike the
                    // detail path they are not put in mInfoCache.
                    userDb.saveDetailUserInfo(info);
                    userList.add(info);
                    // Example: request [7, 9]; the reply for 7 gives size 1 < 2 and waits; the
                    // reply for 9 gives size 2, so the handler removes itself and notifies once
                    // with ids [7, 9] in arrival order, flagged as not cached. If fewer replies
                    // arrive, nothing is notified and the handler stays registered.
                    if (userList.size() >= userIdList.size()) {
                        Logger2.info("YYSDK", "onBatchGetUserBaseInfo userList.size()=" + userList.size() + " userIdList.size()=" + userIdList.size());
                        sdkHandlerManager.removeHandler(this);
                        notifyClients(IUserClient.class, "onRequestBasicUserInfo", userIds, userList, false, null);
                    }
                }
            });
            sdkSession.onMessage(packet);
        }
    }

    /**
     * 请求验证用户信息类.
     */
    @SuppressWarnings("unused")
    public void searchUserById(long uid) {
        if (uid <= 0 || CoreManager2.getImCore().isReady()) {
            return;
        }

    }

    /**
     * 请求是否已关注该用户
     *
     * @param uid
     */
    public void requestIsFollowingUser(long uid) {
        // A non-positive uid returns silently; when nobody is logged in, the answer is an
        // immediate false notification flagged as not cached, with no request sent.
        if (uid <= 0)
            return;
        long ownerUid = CoreManager2.getAuthCore().getUserId();
        if (ownerUid <= 0) {
            notifyClients(IUserClient.class, "onRequestIsFollowingUser", uid, false, false, null);
            return;
        }
        requestIsFollowing(ownerUid, uid);
    }

    /**
     * 请求用户粉丝列表
     *
     * @param uid
     * @param refreshForce
     */
    @SuppressWarnings("unused")
    public void requestFollowers(long uid, boolean refreshForce) {
        // Only consults the database, and only when refreshForce is false; the result comes back
        // through onQueryFollowers.
        if (uid <= 0)
            return;
        if (!refreshForce) {
            userDb.queryFollowers(uid);
        }
    }

    /**
     * 请求用户关注列表,通过本地数据库请求
     *
     * @param uid
     * @param forceRefresh
     */
    public void requestFollowings(long uid, boolean forceRefresh) {
        // Same rule as requestFollowers, answered through onQueryFollowings.
        if (uid <= 0) {
            return;
        }
        if (!forceRefresh) {
            userDb.queryFollowings(uid);
        }
    }

    /**
     * 关注用户
     *
     * @param uid
     */
    public void requestFollow(long uid) {
        // Returns silently for a non-positive uid or when not logged in; cancel 0 tells
        // followOrUnFollow to follow.
        if (uid <= 0)
            return;
        long ownerUid = CoreManager2.getAuthCore().getUserId();
        if (ownerUid <= 0)
            return;
        followOrUnFollow(ownerUid, uid, 0);
    }

    /**
     * 取消关注用户
     *
     * @param uid
     */
    public void requestUnFollow(long uid) {
        // Same checks as requestFollow, with cancel 1 to unfollow.
        if (uid <= 0)
            return;
        long ownerUid = CoreManager2.getAuthCore().getUserId();
        if (ownerUid <= 0)
            return;
        followOrUnFollow(ownerUid, uid, 1);
    }

    @Override
    public void onQueryBasicUserInfo(List<Long> uids, List<UserInfo> uinfo, CoreError err) {
        // Database answers notify only on success with at least one row; an empty or failed query
        // sends no callback, leaving the network reply, if any, as the only notification.
        if (err == null && uinfo != null && uinfo.size() > 0) {
            notifyClients(IUserClient.class, "onRequestBasicUserInfo", uids, uinfo, true, null);
        }
    }

    @Override
    public void onQueryDetailUserInfo(long uid, UserInfo uinfo, CoreError err) {
        if (err == null && uinfo != null) {
            notifyClients(IUserClient.class, "onRequestDetailUserInfo", uid, uinfo, true, null);
        }
    }


    @Override
    public void onQueryFollowInfo(long ownerUid, long uid, UserFollowInfo info, CoreError err) {
        if (err == null) {
            // A stored follow record means following; a null record with no error reports false,
            // both flagged as cached.
            boolean result = info != null;
            notifyClients(IUserClient.class, "onRequestIsFollowingUser", uid, result, true, null);
        }
    }

    @Override
    public void onQueryFollowers(long ownerUid, List<UserInfo> uinfo, CoreError err) {
        // Same rule as onQueryBasicUserInfo: empty or failed queries are not reported.
        if (err == null && uinfo != null && uinfo.size() > 0) {
            notifyClients(IUserClient.class, "onRequestFollowers", ownerUid, uinfo, true, null);
        }
    }

    @Override
    public void onQueryFollowings(long ownerUid, List<UserInfo> uinfo, CoreError err) {
        if (err == null && uinfo != null && uinfo.size() > 0) {
            notifyClients(IUserClient.class, "onRequestFollowings", ownerUid, uinfo, true, null);
        }
    }

    /**
     * 关注或取消关注用户
     *
     * @param uid
     * @param cancel
     */
    private void followOrUnFollow(long ownerId, long uid, int cancel) {
        // The query string carries the owner uid as uid, the target as liveId, the cancel flag,
        // and the UAuth web token as ticket. Example: ownerId 42, uid 7, cancel 1 yields
        // "uid=42&liveId=7&cancel=1&ticket=...&retUserInfo=0". Both listeners are handed cancel
        // and uid.
        String host = "https://data.live.example" + "/live/follow?";
        String mParams = String
                .format("from=%s&version=%s&lang=%s&uid=%d&liveId=%d&cancel=%d&ticket=%s&retUserInfo=%d",
                        "android",
                        "5",
                        "zh-cn",
                        ownerId,
                        uid,
                        cancel,
                        UAuth.getWebToken(),
                        0);
        host = String.format("%s%s", host, mParams);
        HttpRequestManager.getInstance().submitRequest(host, null, new FollowUserSuccessListener(this, cancel, uid), new FollowUserErrorListener(this, cancel, uid));
    }

    /**
     * 请求是否已关注该用户
     *
     * @param mUid
     * @param uid
     */
    private void requestIsFollowing(long mUid, long uid) {
        // Same query layout as followOrUnFollow, but without ticket, cancel or retUserInfo.
        String host = "http://data.live.example" + "/live/followStatus?";
        String mParams = String.format("from=%s&version=%s&lang=%s&uid=%d&liveId=%d", "android",
                "5", "zh-cn", mUid, uid);
        host = String.format("%s%s", host, mParams);
        HttpRequestManager.getInstance().submitRequest(host, null, new IsFollowingSuccessListener(this, uid), new IsFollowingErrorListener(this, uid));
    }

    @Override
    public void requestEditUser(UserInfo modifyUserInfo) {
        // Requires login and a non-null info; otherwise nothing is sent and no client is notified.
        // Each field is put under its numeric key as the bytes of its string form.
        if (!CoreManager2.getAuthCore().isLogined() || modifyUserInfo == null)//check
            return;
        MapPacket mp = new MapPacket();
        // Null or empty strings are left out of the packet.
        if (!ListUtils.isEmpty(modifyUserInfo.nickName))
            mp.put(2, modifyUserInfo.nickName.getBytes());
        if (!ListUtils.isEmpty(modifyUserInfo.signature))
            mp.put(54, modifyUserInfo.signature.getBytes());
        if (!ListUtils.isEmpty(modifyUserInfo.description))
            mp.put(56, modifyUserInfo.description.getBytes());
        boolean areaIsNull = Integer.valueOf(modifyUserInfo.area) == null;
        if (!areaIsNull)
            mp.put(8, String.valueOf(modifyUserInfo.area).getBytes());
        boolean birthDayIsNull = Integer.valueOf(modifyUserInfo.birthday) == null;
        if (!birthDayIsNull)
            mp.put(3, String.valueOf(modifyUserInfo.birthday).getBytes());
        boolean cityIsNull = Integer.valueOf(modifyUserInfo.city) == null;
        if (!cityIsNull)
            mp.put(10, String.valueOf(modifyUserInfo.city).getBytes());
        boolean genderIsNull = modifyUserInfo.gender == null;
        // Gender is sent as the code from getGender, e.g. Male as "1"; the null check is needed
        // because getGender calls equals on gender.
        if (!genderIsNull)
            mp.put(5, String.valueOf((getGender(modifyUserInfo))).getBytes());
        boolean provinceIsNull = Integer.valueOf(modifyUserInfo.province) == null;
        if (!provinceIsNull)
            mp.put(9, String.valueOf(modifyUserInfo.province).getBytes());
        sdkSession.onMessage(mp);
    }


    /**
     * Big-endian encoding with the highest byte first. Example: 0x01020304 gives {1, 2, 3, 4}, and
     * -1 gives four 0xFF bytes, since each byte cast keeps only the low eight bits of the shifted
     * value.
     */
    public static final byte[] intToByteArray(int value) {

        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};

    }

    @Override
    public void reqUploadPortrait(byte[] bytes, UserInfo UserInfo) {
        // Uploads raw image bytes as a multipart request; unlike the path overload, these
        // listeners receive neither the UserInfo nor a path.
        HttpRequestManager.getInstance().submitMultipartRequest(UriConfig.hdLogoUploadUrl, createUploadParams(bytes), new UploadPortraitLogSuccessListener(this),
                new UploadPortraitLogErrorListener(this), new EmptyHttpResponseHandler(this));
    }

    @Override
    public void reqUploadPortrait(String path, UserInfo UserInfo) {
        // The path overload passes the UserInfo and the path to its success listener, and the path
        // to its error listener.
        HttpRequestManager.getInstance().submitMultipartRequest(UriConfig.hdLogoUploadUrl, createUploadParams(path), new UploadPortraitSuccessListener(this, UserInfo, path),
                new UploadPortraitErrorListener(this, path), new IgnoredHttpResponseHandler(this));
    }

    private HttpRequest createUploadParams(byte[] bytes) {
        // Both builders send the logged-in uid and cookie as form fields and attach the image
        // under the part name "screenshot" as hdLogo.jpg with JPEG type, whatever the source
        // format.
        HttpRequest params = new RequestParams();
        params.add("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        params.add("cookie", CoreManager2.getAuthCore().getCookie());
        params.addPart("screenshot",
                new ByteArrayPart(bytes, "hdLogo.jpg", "image/jpeg"));
        return params;
    }

    private HttpRequest createUploadParams(String path) {
        HttpRequest params = new RequestParams();
        params.add("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
        params.add("cookie", CoreManager2.getAuthCore().getCookie());
        params.addPart("screenshot",
                new FilePart(new File(path), "hdLogo.jpg", "image/jpeg", (byte) 0));
        return params;
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        // Null until a detail reply for the logged-in uid has been cached.
        return getCacheUserInfoByUid(CoreManager2.getAuthCore().getUserId());
    }

    public void resetUserIcon(UserInfo UserInfo) {
        // Falls back to the custom logo when no 100px URL came back; a non-zero iconIndex then
        // clears it to "" because that check runs second. Example: iconIndex 3 with both URLs set
        // still ends with an empty 100px URL.
        if (ListUtils.isEmpty(UserInfo.iconUrl_100_100))
            UserInfo.iconUrl_100_100 = UserInfo.iconUrl;
        if (UserInfo.iconIndex != 0)
            UserInfo.iconUrl_100_100 = "";
    }

    @Override
    public boolean isUploadPortrait() {
        return isUploadPortrait;
    }
}

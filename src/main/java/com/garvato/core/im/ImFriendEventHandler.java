/*
 * Turns IM SDK events into changes to an ImFriendCoreImpl's caches, database writes and listener
 * notifications; each public method is bound to one SDK event id by @SdkEvent. Several of them
 * fetch or create the user's ImFriendInfo through createIfNotCached, copy packet fields into it in
 * place, and persist it only when the user is a friend. Each db write registers a one-shot client
 * with a new context object first, so its result can be matched. The buddy-list response rebuilds
 * the friend caches, then asks for the signed-in user's detail and for batched base info. That
 * base-info request carries a marker context that routes its replies back to the friend-list path.
 */
package com.garvato.core.im;

import com.im.protocol.messages.ByteIntPacket;
import com.im.protocol.messages.ExtendedDetailPacket;
import com.im.protocol.messages.ExtraInfoPacket;
import com.im.protocol.messages.IntListPacket;
import com.im.protocol.messages.MixedMediaPacket;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The core's constructor hands this handler to ImModule, and through its friendCore field it reads
 * and writes the core's package-visible state directly.
 */
class ImFriendEventHandler extends SdkEventHandler {
    final ImFriendCoreImpl friendCore;

    ImFriendEventHandler (ImFriendCoreImpl friendCore){
        super();
        this.friendCore = friendCore;
    }

    /**
     * A null buddyList leaves the caches as they are and reports an error with
     * onRequestFriendList. Otherwise the friend and folder caches are rebuilt from the response,
     * stored, and enriched by follow-up requests.
     */
    @SdkEvent(eventId = 42006)
    public void onImGetBuddyListRes(List<Integer> blockList, List<Integer> blankList,
                                    Map<Integer, IntListPacket> buddyList,
                                    Map<Integer, String> folderList) {
        Logger2.info("ImFriendCoreImplTag", "onImGetBuddyListRes blockUid = " + blockList +
                ", blankUid = " + blankList +
                ", buddyList = " + buddyList

        );
        Logger2.info("ImFriendCoreImplTag", "onImGetBuddyListRes folderList = " + folderList);


        if (buddyList != null) {
            // Set as soon as the response holds a list, even an empty one.
            friendCore.isServerFriendListRsp = true;
            List<Long> friendListUid = new ArrayList<>();
            List<ImFriendInfo> friendInfoList = new ArrayList<>();
            // The old friend entries are dropped, not merged, so friends missing from the response
            // stop being friends in memory. The folder field now refers to the map passed in.
            friendCore.friendFolderIdCache.clear();
            friendCore.friendFolderNameCache = folderList;
            friendCore.friendInfoCache.clear();
            for (Map.Entry<Integer, IntListPacket> item : buddyList.entrySet()) {
                // A folder with a null uid list adds no friends.
                if (item.getValue().numbers != null) {
                    friendListUid.addAll(CollectionUtils.toLongList(item.getValue().numbers));
                    for (Integer friendId : item.getValue().numbers) {
                        // A uid listed under two folders keeps the folder seen last in this
                        // iteration.
                        friendCore.friendFolderIdCache.put((long) friendId.intValue(), item.getKey());

                        //存储到数据库
                        ImFriendInfo friendInfo = new ImFriendInfo();
                        // Only id and folder are known here. Nickname, photo and status are filled
                        // in when the base-info replies update these same cached objects through
                        // createIfNotCached.
                        friendInfo.id = friendId;
                        friendInfo.folderId = item.getKey();
                        friendInfo.folderName = folderList.get(item.getKey());
                        friendInfoList.add(friendInfo);
                        friendCore.friendInfoCache.put((long) friendId.intValue(), friendInfo);
                    }
                }
            }

            // SaveFriendListDbClient sends onRequestFriendList with the saved list once the db
            // reports back.
            Object dbContext = new Object();
            CoreManager2.registerClient(IImDbClient.class, new SaveFriendListDbClient(this, dbContext)
            );
            friendCore.db.saveFriendList(friendInfoList, dbContext);

            // Asks for the signed-in user's own detail. Unless that uid is in the folder map, the
            // reply is cached as a non-friend and not written to the db.
            friendCore.requestDetailUserInfo(friendCore.myUserId);
            // The marker context sends the replies into the db-update branch of
            // onImBatchUserBaseInfoSucceeded.
            friendCore.requestBaseUserInfo(friendListUid, friendCore.getRequestFriendListBaseInfoContext());
            Logger2.info("ImFriendCoreImplTag", "onImGetBuddyListRes friendList = " + friendInfoList);
            Logger2.info("ImFriendCoreImplTag", "onImGetBuddyListRes friendFolders = " + String.valueOf(friendCore.friendFolderNameCache));
        } else {
            friendCore.notifyClients(IImFriendClient.class, "onRequestFriendList", null, new CoreError(CoreError.Domain.Im, "friend List is null"));
        }
    }

    /**
     * Reads each packet as width to uid, height to imId, codec to nickname, bitrate to photo
     * index, url to photo url, profile to sex, token to signature and frameRate to online status.
     * It updates the cached info objects in place and collects them for one notification.
     */
    @SdkEvent(eventId = 42003)
    public void onImBatchUserBaseInfoSucceeded(Map<Integer, MixedMediaPacket> userBaseInfos,
                                               final Map<Integer, String> ctx) {
        Logger2.info("ImFriendCoreImplTag", "onImBatchUserBaseInfoSucceeded info = " + userBaseInfos
                        + ", context = " + ctx
        );

        ImFriendInfo friendInfo; //userBaseInfo
        if (userBaseInfos != null) {
            List<ImFriendInfo> infoList = new ArrayList<>();
            for (Map.Entry<Integer, MixedMediaPacket> userBaseInfo : userBaseInfos.entrySet()) {
                friendInfo = friendCore.createIfNotCached(userBaseInfo.getValue().width);

                friendInfo.imId = userBaseInfo.getValue().height;
                friendInfo.nickName = userBaseInfo.getValue().codec;
                friendInfo.headPhotoIndex = userBaseInfo.getValue().bitrate;
                friendInfo.headPhotoUrl = userBaseInfo.getValue().url;
                friendInfo.sex = ImFriendInfo.ImSex.getSex(userBaseInfo.getValue().profile);
                friendInfo.sign = userBaseInfo.getValue().token;
                friendInfo.onlineStatus = ImFriendInfo.ImOnlineStatus.getStatus(userBaseInfo.getValue().frameRate);
                // A positive index replaces the packet url with the resource-based one. With index
                // 5 the url comes from the string resource formatted with 5, while index 0 keeps
                // the packet url.
                if (friendInfo.headPhotoIndex > 0) {
                    friendInfo.headPhotoUrl = ImFriendCoreImpl.getHeadImageUrlFromIndex(friendInfo.headPhotoIndex);
                }
                infoList.add(friendInfo);
            }
            // Each reply that carries the marker notifies listeners with the users of that reply
            // only. A single reload can therefore produce several onRequestFriendList calls
            // besides the one sent after the db save.
            if (friendCore.isRequestFriendListBaseInfoContext(ctx)) {
                Object dbContext = new Object();
                CoreManager2.registerClient(IImDbClient.class, new UpdateFriendInfoListDbClient(this, dbContext
                ));
                friendCore.db.updateFriendInfoList(infoList, dbContext);
                friendCore.notifyClients(IImFriendClient.class, "onRequestFriendList", infoList, null);
            } else {
                Logger2.info("ImFriendCoreImplTag", "onImBatchUserBaseInfoSucceeded infoList = " + infoList.toString());
                // Other callers get their own context back with onRequestBaseUserInfo, so they can
                // match the reply.
                friendCore.notifyClients(IImFriendClient.class, "onRequestBaseUserInfo", infoList, ctx, null);
            }

        }
    }

    /**
     * Fills the full profile of one user from the detail packet, again reading fields by position
     * rather than by name. It persists the profile only for friends and notifies listeners either
     * way.
     */
    @SdkEvent(eventId = 42001)
    public void onImUserInfoSucceeded(ExtendedDetailPacket userDetailInfo) {
        Logger2.info("ImFriendCoreImplTag", "onImUserInfoSucceeded");

        if (userDetailInfo != null) {
            ImFriendInfo friendInfo = friendCore.createIfNotCached(userDetailInfo.id);
            friendInfo.imId = userDetailInfo.score;
            friendInfo.nickName = userDetailInfo.name;
            friendInfo.headPhotoIndex = userDetailInfo.rank;
            friendInfo.headPhotoUrl_basic = userDetailInfo.region;
            friendInfo.headPhotoUrl_100_100 = userDetailInfo.city;
            friendInfo.headPhotoUrl_144_144 = userDetailInfo.country;
            friendInfo.headPhotoUrl_640_640 = userDetailInfo.school;
            // The photo url is chosen in this order: from the index when it is positive, otherwise
            // an existing url is kept, otherwise the 100x100 url, and the basic url when that one
            // is empty.
            if (friendInfo.headPhotoIndex > 0) {
                friendInfo.headPhotoUrl = ImFriendCoreImpl.getHeadImageUrlFromIndex(friendInfo.headPhotoIndex);
            } else if (CollectionUtils.isEmpty(friendInfo.headPhotoUrl)) {
                if (CollectionUtils.isEmpty(friendInfo.headPhotoUrl_100_100)) {
                    friendInfo.headPhotoUrl = friendInfo.headPhotoUrl_basic;
                } else {
                    friendInfo.headPhotoUrl = friendInfo.headPhotoUrl_100_100;
                }
            }
            friendInfo.sex = ImFriendInfo.ImSex.getSex(userDetailInfo.gender);
            friendInfo.sign = userDetailInfo.nick;
            friendInfo.onlineStatus = ImFriendInfo.ImOnlineStatus.getStatus(userDetailInfo.flag);
            friendInfo.area = userDetailInfo.level;
            friendInfo.birthDay = userDetailInfo.age;
            friendInfo.city = userDetailInfo.coins;
            friendInfo.intro = userDetailInfo.sign;
            friendInfo.jiFen = userDetailInfo.vipLevel;
            friendInfo.province = userDetailInfo.exp;
            friendInfo.resume = userDetailInfo.avatar;
            friendInfo.version = userDetailInfo.vip;

            // Both branches send the same notification; only a friend's detail is written to the
            // db.
            if (friendCore.isMyFriend(friendInfo.id)) {
                Object dbContext = new Object();
                CoreManager2.registerClient(IImDbClient.class, new UpdateFriendDetailDbClient(this, dbContext));
                //存数据库
                friendCore.db.updateFriendInfo(friendInfo, dbContext);
                friendCore.notifyClients(IImFriendClient.class, "onRequestDetailUserInfo", friendInfo, null);
            } else {
                friendCore.notifyClients(IImFriendClient.class, "onRequestDetailUserInfo", friendInfo, null);
            }
            Logger2.info("ImFriendCoreImplTag", "onImUserInfoSucceeded friendInfo = " + friendInfo.toString());
        }
    }

    @SdkEvent(eventId = 42019)
    public void onImGetBuddiesAddMeResultListRes(List<Integer> authorizedIdList) {
        // Only logs; the list of ids is not stored or passed on.
        Logger2.info("ImFriendCoreImplTag", "onImGetBuddiesAddMeResultListRes");
    }

    @SdkEvent(eventId = 42026)
    public void onImReqGetBuddyOnlineStatusRes(Map<Integer, ByteIntPacket> onlineStatusList) {

        // A null or empty map reports an error instead of an empty result.
        if (null != onlineStatusList && onlineStatusList.size() > 0) {
            Logger2.info("ImFriendCoreImplTag", "onImReqGetBuddyOnlineStatusRes");

            Map<Long, ImFriendInfo.ImOnlineStatus> onlineStatusMap = new HashMap<>();
            ImFriendInfo.ImOnlineStatus onlineStatus;

            for (Map.Entry<Integer, ByteIntPacket> item : onlineStatusList.entrySet()) {
                onlineStatus = ImFriendInfo.ImOnlineStatus.getStatus(item.getValue().flag);
                // Unknown uids get a new non-friend entry, so statuses are kept even for users
                // outside the friend list.
                friendCore.createIfNotCached(item.getKey().intValue()).onlineStatus = onlineStatus;
                // Keys are widened to long so listeners get the same key type the caches use.
                onlineStatusMap.put((long) (int) item.getKey(), onlineStatus);
            }
            Logger2.info("ImFriendCoreImplTag", "onImReqGetBuddyOnlineStatusRes onlineStatusList = " + onlineStatusMap.toString());
            friendCore.notifyClients(IImFriendClient.class, "onRequestFriendOnlineStatus", onlineStatusMap, null);
        } else {
            friendCore.notifyClients(IImFriendClient.class, "onRequestFriendOnlineStatus", null, new CoreError(CoreError.Domain.Im, "OnlineStatus is empty"));
        }

    }

    @SdkEvent(eventId = 42025)
    public void onBuddyInfoChanged(ExtraInfoPacket buddyInfo) {
        if (buddyInfo != null) {
            Logger2.info("ImFriendCoreImplTag", "onBuddyInfoChanged buddyInfo = " + buddyInfo.toString());
            // Changes the cached object in place. Fields missing from this packet, such as the
            // photo, keep their earlier values.
            final ImFriendInfo friendInfo = friendCore.createIfNotCached(buddyInfo.seq);
            friendInfo.nickName = buddyInfo.name;
            friendInfo.sex = ImFriendInfo.ImSex.getSex(buddyInfo.kind);
            friendInfo.sign = buddyInfo.tag;
            friendInfo.onlineStatus = ImFriendInfo.ImOnlineStatus.getStatus(buddyInfo.level);
            friendInfo.jiFen = buddyInfo.count;
            friendInfo.version = buddyInfo.size;

            // Only friends are written to the db; listeners are told in both cases.
            if (friendCore.isMyFriend(friendInfo.id)) {
                Object dbContext = new Object();
                CoreManager2.registerClient(IImDbClient.class, new UpdateChangedFriendInfoDbClient(this, dbContext)
                );
                //存数据库
                friendCore.db.updateFriendInfo(friendInfo, dbContext);
                friendCore.notifyClients(IImFriendClient.class, "onFriendInfoChangedNotify", friendInfo);
            } else {
                friendCore.notifyClients(IImFriendClient.class, "onFriendInfoChangedNotify", friendInfo);
            }
        }
    }

    @SdkEvent(eventId = 42010)
    public void onBuddyOnlineStatusChanged(int uid, byte status) {
        Logger2.info("ImFriendCoreImplTag", "onBuddyOnlineStatusChanged uid = " + uid + ", onlineStatus = " + (int) status);

        ImFriendInfo.ImOnlineStatus onlineStatus = ImFriendInfo.ImOnlineStatus.getStatus(status);
        friendCore.createIfNotCached(uid).onlineStatus = onlineStatus;
        friendCore.notifyClients(IImFriendClient.class, "onFriendOnlineStatusChangedNotify", uid, onlineStatus);
    }

    @SdkEvent(eventId = 42024)
    public void onDeleteBuddyRes(int result, int buddyUid, int folterID) {
        Logger2.info("ImFriendCoreImplTag", "onDeleteBuddyRes resCode = " + result +
                ", buddyUid = " + buddyUid +
                ", folderId = " + folterID);

        // 200 is the success code here. On success for a uid that is no longer a friend nothing
        // happens, and no notification is sent.
        if (result == 200) {
            // The int uid is widened to long before the Long-keyed map lookup, so it matches the
            // keys stored by the buddy-list handler.
            if (friendCore.isMyFriend(buddyUid)) {
                Object dbContext = new Object();
                CoreManager2.registerClient(IImDbClient.class, new DelFriendDbClient(this, dbContext)
                );
                //存数据库
                friendCore.db.delFriend(buddyUid, dbContext);
                // After removal from the caches, getFriendInfo still finds the info in the
                // non-friend cache.
                friendCore.delFriendFromCache(buddyUid);

                friendCore.notifyClients(IImFriendClient.class, "onDeleteFriendNotify", buddyUid, null);
            }
        } else {
            // The failing result code becomes the CoreError, and the uid is still reported so
            // listeners can match it.
            friendCore.notifyClients(IImFriendClient.class, "onDeleteFriendNotify", buddyUid, new CoreError(CoreError.Domain.Im, result));
        }

    }

    @SdkEvent(eventId = 42023)
    public void onRemoveFolderRes(int resCode, int fid) {
        Logger2.info("ImFriendCoreImplTag", "onRemoveFolderRes resCode = " + resCode + ", folderId = " + fid);
        // Only the folder name is removed; uids mapped to this folder in friendFolderIdCache keep
        // their entries.
        if (resCode == 200) {
            friendCore.friendFolderNameCache.remove(fid);
            friendCore.notifyClients(IImFriendClient.class, "onDeleteFriendFolderNotify", fid, null);
        } else {
            friendCore.notifyClients(IImFriendClient.class, "onDeleteFriendFolderNotify", fid, new CoreError(CoreError.Domain.Im, resCode));
        }
    }

    /**
     * A null packet is ignored without notification. Otherwise the user becomes or stays a friend,
     * the packet fields are copied as in the base-info handler, and the info is added to the db.
     */
    @SdkEvent(eventId = 42018)
    public void onAddBuddyRes(MixedMediaPacket mmpacket, int fid,
                              int rank, int uInfoVar, String rnm) {
        if (mmpacket != null) {
            Logger2.info("ImFriendCoreImplTag", "onAddBuddyRes userInfo = " + mmpacket + ", fid = " +
                    fid + ", rank = " + rank + ", uInfoVar = " + uInfoVar + ", remark = " + rnm);

            // The uid comes from the packet's width field, the same field the base-info handler
            // uses.
            long takeUID = mmpacket.width;
            ImFriendInfo friendInfo;
            // Only friendInfoCache is checked. A user cached as a non-friend gets a new object,
            // and the old non-friend entry stays where it is.
            if (friendCore.friendInfoCache.containsKey(takeUID)) {
                friendInfo = friendCore.friendInfoCache.get(takeUID);
            } else {
                friendInfo = new ImFriendInfo();
                friendCore.friendInfoCache.put(takeUID, friendInfo);
                // The folder map is written only for a new entry, so a uid already cached keeps
                // its earlier folder in friendFolderIdCache while its info gets the new fid.
                friendCore.friendFolderIdCache.put(takeUID, fid);
            }

            friendInfo.id = takeUID;
            friendInfo.folderId = fid;
            // The name is null when fid is not among the cached folders.
            friendInfo.folderName = friendCore.friendFolderNameCache.get(fid);
            friendInfo.jiFen = rank;
            friendInfo.imId = mmpacket.height;
            friendInfo.nickName = mmpacket.codec;
            friendInfo.headPhotoIndex = mmpacket.bitrate;
            friendInfo.headPhotoUrl = mmpacket.url;
            friendInfo.sex = ImFriendInfo.ImSex.getSex(mmpacket.profile);
            friendInfo.sign = mmpacket.token;
            friendInfo.onlineStatus = ImFriendInfo.ImOnlineStatus.getStatus(mmpacket.frameRate);

            if (friendInfo.headPhotoIndex > 0) {
                friendInfo.headPhotoUrl = ImFriendCoreImpl.getHeadImageUrlFromIndex(friendInfo.headPhotoIndex);
            }

            // Registers the AddFriendDbClient before the write, so the db result can be matched by
            // its context.
            Object dbContext = new Object();
            CoreManager2.registerClient(IImDbClient.class, new AddFriendDbClient(this, dbContext));
            friendCore.db.addFriend(friendInfo, dbContext);
            friendCore.notifyClients(IImFriendClient.class, "onAddFriendNotify", takeUID, fid, friendInfo);
        }


    }
}

/*
 * Keeps an in-memory cache of the user's IM groups and folders, mirrored into a database service,
 * and answers lookups from it. When a login database becomes ready, requestGroupList reads the
 * stored list and asks the server for the current one. The server's answer arrives through the SDK
 * event handler, rebuilds the cache, saves it and pulls group and folder details in batches.
 * Detail, receive mode, alias, quit, invitation, kick and ban events update the cached ImGroupInfo
 * objects and the database, and are passed on through notifyClients. The cache, the pending mode
 * requests and the user id are shared by the login and SDK callbacks, and are dropped on logout or
 * when the user changes.
 */
package com.garvato.core.im;

import android.util.Pair;

import com.im.net.packet.FlagRequest;
import com.im.net.packet.PairRequest;
import com.im.net.packet.SingleIdRequest;
import com.im.net.packet.SpawnRequest;
import com.im.net.packet.TripleRequest;
import com.im.outlet.ImFacade;
import com.im.outlet.ImModule;
import com.im.outlet.group.GroupBatchSender;
import com.im.protocol.messages.IntMapPacket;
import com.im.protocol.messages.NamedInfoPacket;
import com.im.protocol.messages.UserProfilePacket;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The groups and folders the user is in. The stored list answers first after a login, then the IM
 * server's list replaces it; details, receive modes, quits, kicks and bans keep the cache and the
 * database in step and go to IImGroupClient listeners. Server answers count as done with code 200.
 */
public class ImGroupCoreImpl extends BaseCore implements IImGroupCore, IImDbReadyClient, IImLoginClient {

    private static final String TAG = "ImGroupCoreImplTag";

    /**
     * key: the folder id, or the group id for a group itself (as the stored rows are keyed).
     */
    Map<Long, ImGroupInfo> groupInfoCache = new ConcurrentHashMap<>();
    /**
     * Receive mode changes sent and not yet answered, by group id: the folder id and the mode.
     */
    private Map<Long, Pair<Long, ImGroupInfo.GroupMsgRcvMode>> rcvModeRequests = new ConcurrentHashMap<>();
    /**
     * Set when the server's list arrives, so a later stored list leaves the cache alone.
     */
    boolean isServerGroupListRsp = false;
    /**
     * Database service fetched once in the constructor; every write here passes a null context, so
     * its answers are not waited for.
     */
    ImDbService db;
    /**
     * Id of the user the cache belongs to, compared against the auth core on login to decide
     * whether the cache is stale; 0 after logout.
     */
    long myUserId;

    /**
     * Registration happens here, so the instance starts receiving login callbacks and SDK events
     * as soon as it is built.
     */
    public ImGroupCoreImpl() {
        CoreManager2.registerClient(IImDbReadyClient.class, this);
        CoreManager2.registerClient(IImLoginClient.class, this);
        db = (ImDbService) DbManager.getManager(ImDbService.class);
        ImModule.addHandler(sdkHandler);
    }

    /**
     * Gives the cache key for a pair: keyOf(5, 9) is 9, the folder, while keyOf(5, 0) and keyOf(5,
     * -1) are 5, the group itself.
     */
    static long keyOf(long groupId, long folderId) {
        return folderId > 0 ? folderId : groupId;
    }

    @Override
    public void onLoginDbReady(String dbName) {
        Logger2.info(TAG, "onLoginDbReady dbName = " + dbName);
        // The cache is kept when the same user logs in again, so the stored list is not the only
        // source until the server answers.
        if (myUserId != CoreManager2.getAuthCore().getUserId()) {
            groupInfoCache.clear();
        }
        myUserId = CoreManager2.getAuthCore().getUserId();
        requestGroupList();
    }

    /**
     * Reads the stored list, then asks the server for the list.
     */
    public void requestGroupList() {
        // A fresh object identifies this query, so the listener ignores query answers meant for
        // other callers.
        final Object ctx = new Object();
        CoreManager2.registerClient(IImDbClient.class, new AbstractImDbClient() {
            @Override
            public void onQueryGroupList(List<ImGroupInfo> infos, Object context, CoreError error) {
                if (context != ctx) {
                    return;
                }
                // The listener removes itself after its one matching answer; without this, each
                // call would leave another listener registered.
                CoreManager2.unregisterClient(IImDbClient.class, this);
                // If the server's list has already been applied, the stored list would overwrite
                // newer data, so it is skipped; listeners are still told, with the current cache.
                if (error == null && !isServerGroupListRsp) {
                    groupInfoCache.clear();
                    for (ImGroupInfo info : infos) {
                        groupInfoCache.put(keyOf(info.groupId, info.folderId), info);
                    }
                }
                notifyClients(IImGroupClient.class, "onRequestGroupList", getGroupList(), error);
            }
        });
        db.queryGroupList(ctx);

        // The flag is reset before the server request goes out, so only an answer to this request
        // can block the stored list from then on.
        isServerGroupListRsp = false;
        ImFacade.getInstance().getMessageModule().sendRequest(new FlagRequest());
    }

    /**
     * Sorted by the pinyin of the names shown.
     */
    @Override
    public List<ImGroupInfo> getGroupList() {
        // A new list is built on every call, so callers may sort or change it without touching the
        // cache.
        List<ImGroupInfo> list = new ArrayList<>(groupInfoCache.values());
        Collections.sort(list, new GroupInfoComparator());
        return list;
    }

    @Override
    public ImGroupInfo getGroupInfo(long groupId, long folderId) {
        return groupInfoCache.get(keyOf(groupId, folderId));
    }

    @Override
    public ImGroupInfo getGroupInfoByAliasId(long aliasId) {
        // This is a linear scan over all entries; if several entries share the alias, whichever
        // the map yields first is returned.
        for (ImGroupInfo info : groupInfoCache.values()) {
            if (info.aliasId == aliasId) {
                return info;
            }
        }
        return null;
    }

    /**
     * 0 for a folder id not in the cache.
     */
    @Override
    public long getGroupId(long folderId) {
        // The folder id is used directly as the key, so passing a group id also finds the group's
        // own entry.
        ImGroupInfo info = groupInfoCache.get(folderId);
        return info != null ? info.groupId : 0;
    }

    /**
     * 0 for a group (no folder id, or the group's own id), 1 for a folder, -1 without a group id.
     */
    @Override
    public int isGroupOrFolder(long groupId, long folderId) {
        // Worked cases: (5, 0) and (5, 5) give 0, (5, 9) gives 1, and (0, 9) gives -1.
        if (groupId <= 0) {
            return -1;
        }
        return folderId <= 0 || folderId == groupId ? 0 : 1;
    }

    /**
     * Membership means only that the key is cached; it uses the same key rule as getGroupInfo.
     */
    @Override
    public boolean isMyGroupOrFolder(long groupId, long folderId) {
        return groupInfoCache.containsKey(keyOf(groupId, folderId));
    }

    @Override
    public void requestGroupByGroupAliasId(long aliasId) {
        Logger2.info(TAG, "requestGroupByGroupAliasId aliasId = " + aliasId);
        // The answer arrives later as the alias lookup event, handled further down.
        ImFacade.getInstance().getMessageModule().sendRequest(new SingleIdRequest((int) aliasId));
    }

    @Override
    public void requestDetailGroupInfo(List<Long> groupIds) {
        Logger2.info(TAG, "requestDetailGroupInfo groupIds = " + groupIds);
        // An empty or null list sends nothing, so no detail event follows for it.
        if (!CollectionUtils.isEmpty(groupIds)) {
            GroupBatchSender.pullGroupProps(CollectionUtils.toIntegerList(groupIds));
        }
    }

    @Override
    public void requestDetailFolderInfo(long groupId, List<Long> folderIds) {
        Logger2.info(TAG, "requestDetailFolderInfo groupId = " + groupId + ", folderIds = " + folderIds);
        if (!CollectionUtils.isEmpty(folderIds)) {
            // The groupId argument is only logged; the batch is built from the folder ids alone.
            GroupBatchSender.pullFolderProps(CollectionUtils.toIntegerList(folderIds));
        }
    }

    @Override
    public void setGroupMessageReceiveMode(long groupId, long folderId, ImGroupInfo.GroupMsgRcvMode mode) {
        Logger2.info(TAG, "setGroupMessageReceiveMode gid = " + groupId + ", fid = " + folderId + ", mode = " + mode);
        // Several modes share one value on the wire, so the mode asked for is kept for the answer.
        rcvModeRequests.put(groupId, new Pair<>(folderId, mode));
        ImFacade.getInstance().getMessageModule().sendRequest(new TripleRequest((int) groupId, (int) folderId, mode.getValue()));
    }

    @Override
    public void quitGroupOrFolder(long groupId, long folderId) {
        Logger2.info(TAG, "quitGroupOrFolder gid = " + groupId + ", fid = " + folderId);
        // The cache is not changed here; removal waits for the quit notification naming this user.
        ImFacade.getInstance().getMessageModule().sendRequest(new PairRequest((int) groupId, (int) folderId));
    }

    @Override
    public void acceptJoinGroupOrFolderInvitation(long groupId, long folderId, long inviterId, int invitationType, int inviteCode) {
        Logger2.info(TAG, "acceptJoinGroupOrFolderInvitation gid = " + groupId + ", fid = " + folderId + ", inviter = " + inviterId);
        // The group joins the cache only after the acceptance notification triggers a fresh server
        // list.
        ImFacade.getInstance().getMessageModule().sendRequest(
                new SpawnRequest((int) groupId, (int) folderId, (int) inviterId, invitationType, inviteCode));
    }

    /**
     * Leaving a group leaves its folders too.
     */
    final void removeGroupOrFolder(long groupId, long folderId) {
        // Works because iterating a ConcurrentHashMap while removing from it does not throw.
        long key = keyOf(groupId, folderId);
        for (ImGroupInfo info : groupInfoCache.values()) {
            long infoKey = keyOf(info.groupId, info.folderId);
            // A key equal to the group id means the whole group: (5, 0) or (5, 5) removes every
            // entry with group id 5, and (5, 9) removes only folder 9.
            if (infoKey == key || (key == groupId && info.groupId == groupId)) {
                groupInfoCache.remove(infoKey);
                // Each removed entry is also deleted from the database, so a later stored-list
                // read does not bring it back.
                db.delGroupOrFolder(info.groupId, info.folderId, null);
            }
        }
    }

    /**
     * Only a cached group or folder is changed and saved; for an unknown one nothing is stored,
     * though callers still notify listeners.
     */
    final void setBanMe(long groupId, long folderId, boolean isBanMe) {
        ImGroupInfo info = getGroupInfo(groupId, folderId);
        if (info != null) {
            info.isBanMe = isBanMe;
            db.updateGroupInfo(info);
        }
    }

    /**
     * Compares against the auth core's current id, not the cached myUserId, so it holds even
     * before onImLoginSucceed has run.
     */
    final boolean isMe(long uid) {
        return uid == CoreManager2.getAuthCore().getUserId();
    }

    @Override
    public void onImStateChange(ImState state) {
    }

    /**
     * Same staleness check as onLoginDbReady, but no list is requested; that happens once the
     * database is ready.
     */
    @Override
    public void onImLoginSucceed(long uid) {
        if (myUserId != CoreManager2.getAuthCore().getUserId()) {
            groupInfoCache.clear();
        }
        myUserId = CoreManager2.getAuthCore().getUserId();
    }

    @Override
    public void onImLoginFail(CoreError error) {
    }

    @Override
    public void onImKickOff() {
    }

    @Override
    public void onImLogout() {
        // Pending mode requests are dropped too, so an answer after logout falls back to the mode
        // value sent by the server.
        groupInfoCache.clear();
        rcvModeRequests.clear();
        myUserId = 0;
    }

    // receives the IM SDK's group events
    private SdkEventHandler sdkHandler = new SdkEventHandler() {

        /**
         * Each group id maps its folders, the group itself among them under its own id, to their
         * receive modes. Details already known are kept, and the details of all are asked for.
         */
        @SdkEvent(eventId = 43004)
        public void onGetGroupListRes(Map<Integer, IntMapPacket> groupList) {
            Logger2.info(TAG, "onGetGroupListRes groupList = " + Logger2.sizeOf(groupList));
            // A null list is reported as an error and leaves the cache and the flag unchanged, so
            // a stored list may still fill the cache.
            if (groupList == null) {
                notifyClients(IImGroupClient.class, "onRequestGroupList", null, new CoreError(CoreError.Domain.Im, "group list is null"));
                return;
            }
            isServerGroupListRsp = true;
            // The new entries are collected apart and swapped in at the end, so groups no longer
            // listed disappear from the cache.
            Map<Long, ImGroupInfo> cache = new HashMap<>();
            List<ImGroupInfo> infos = new ArrayList<>();
            List<Integer> groupIds = new ArrayList<>();
            List<Integer> folderIds = new ArrayList<>();
            for (Map.Entry<Integer, IntMapPacket> group : groupList.entrySet()) {
                groupIds.add(group.getKey());
                if (group.getValue() == null || group.getValue().values == null) {
                    continue;
                }
                for (Map.Entry<Integer, Integer> folder : group.getValue().values.entrySet()) {
                    long folderId = folder.getKey();
                    // Reusing the cached object keeps names and other details already fetched
                    // until the detail answers come in.
                    ImGroupInfo info = groupInfoCache.get(folderId);
                    if (info == null) {
                        info = new ImGroupInfo();
                    }
                    info.groupId = group.getKey();
                    info.folderId = folderId;
                    info.msgRcvMode = ImGroupInfo.GroupMsgRcvMode.getMode(folder.getValue());
                    if (info.isFolder()) {
                        folderIds.add(folder.getKey());
                    }
                    // Keyed by the folder id as sent; for a group's own entry that id equals the
                    // group id, matching keyOf.
                    cache.put(folderId, info);
                    infos.add(info);
                }
            }
            groupInfoCache.clear();
            groupInfoCache.putAll(cache);
            // The full list is saved here, while detail answers later update rows one by one.
            db.saveGroupList(infos, null);
            // Every group is asked for its details again, including those whose details were kept
            // from the cache.
            if (!groupIds.isEmpty()) {
                GroupBatchSender.pullGroupProps(groupIds);
            }
            if (!folderIds.isEmpty()) {
                GroupBatchSender.pullFolderProps(folderIds);
            }
            notifyClients(IImGroupClient.class, "onRequestGroupList", getGroupList(), null);
        }

        /**
         * The packet's fields hold, in order: the group id, alias id, logo index, category, name,
         * description, bulletin, logo url, auth and topic modes, the ad hoc chat and private flags,
         * the sub category and the creation time. Groups of mine are stored.
         */
        @SdkEvent(eventId = 43001)
        public void onGetGroupPropertyRes(Map<Integer, UserProfilePacket> groupProps) {
            Logger2.info(TAG, "onGetGroupPropertyRes groupProps = " + Logger2.sizeOf(groupProps));
            if (groupProps == null) {
                return;
            }
            List<ImGroupInfo> infos = new ArrayList<>();
            List<ImGroupInfo> mine = new ArrayList<>();
            for (Map.Entry<Integer, UserProfilePacket> item : groupProps.entrySet()) {
                long groupId = item.getKey();
                // Lookup by group id finds the group's own entry; only such cached entries are
                // written to the database below.
                ImGroupInfo info = groupInfoCache.get(groupId);
                if (info != null) {
                    mine.add(info);
                } else {
                    // An unknown group is built with its own id as folder id, reported to
                    // listeners, and neither cached nor stored.
                    info = new ImGroupInfo();
                    info.groupId = groupId;
                    info.folderId = groupId;
                }
                UserProfilePacket props = item.getValue();
                info.aliasId = props.age;
                info.logoIndex = props.score;
                info.category = props.ranking;
                info.groupName = props.nickname;
                info.groupDesc = props.signature;
                info.groupBulletin = props.region;
                info.logoUrl = props.avatar;
                info.authMode = ImGroupInfo.GroupAuthMode.getMode(props.tag);
                info.topicMod = ImGroupInfo.GroupTopicMode.getMode(props.subTag);
                info.allowAdHocChat = props.isOnline;
                info.isPrivate = props.isFriend;
                info.subCategory = props.lastLogin;
                info.createTime = props.createTime;
                infos.add(info);
            }
            // Only entries already in the cache are saved, because they were changed in place.
            db.updateGroupInfoList(mine, null);
            notifyClients(IImGroupClient.class, "onRequestDetailGroupInfo", infos, null);
        }

        /**
         * Keyed by folder id; the fields hold, in order: the folder's logo index after an unused
         * code, its name, logo url and description, and its auth and topic modes.
         */
        @SdkEvent(eventId = 43005)
        public void onGetFolderPropertyRes(int groupId, Map<Integer, NamedInfoPacket> folderProps) {
            Logger2.info(TAG, "onGetFolderPropertyRes gid = " + groupId + ", folderProps = " + Logger2.sizeOf(folderProps));
            if (folderProps == null) {
                return;
            }
            List<ImGroupInfo> infos = new ArrayList<>();
            List<ImGroupInfo> mine = new ArrayList<>();
            for (Map.Entry<Integer, NamedInfoPacket> item : folderProps.entrySet()) {
                long folderId = item.getKey();
                // Folders are looked up by folder id, the same key the list answer uses.
                ImGroupInfo info = groupInfoCache.get(folderId);
                if (info != null) {
                    mine.add(info);
                } else {
                    // The group id of a folder not in the cache comes from the event, since the
                    // packet is keyed by folder only.
                    info = new ImGroupInfo();
                    info.groupId = groupId;
                    info.folderId = folderId;
                }
                NamedInfoPacket props = item.getValue();
                info.logoIndex = props.status;
                info.folderName = props.name;
                info.logoUrl = props.url;
                info.groupDesc = props.description;
                info.authMode = ImGroupInfo.GroupAuthMode.getMode(props.type);
                info.topicMod = ImGroupInfo.GroupTopicMode.getMode(props.rank);
                infos.add(info);
            }
            // As with groups, only cached folders are saved; the others go to listeners alone.
            db.updateGroupInfoList(mine, null);
            notifyClients(IImGroupClient.class, "onRequestDetailFolderInfo", infos, null);
        }

        @SdkEvent(eventId = 43003)
        public void onSetGrpMsgRcvModeRes(int groupId, int userId, int result, int mode) {
            Logger2.info(TAG, "onSetGrpMsgRcvModeRes gid = " + groupId + ", result = " + result + ", mode = " + mode);
            // Removing the entry ends the request whatever the result; a second request for the
            // same group sent before this answer has replaced the first's entry.
            Pair<Long, ImGroupInfo.GroupMsgRcvMode> request = rcvModeRequests.remove((long) groupId);
            // Without a pending request the group's own entry is assumed: group 7 with no entry
            // uses folder 7 and the mode decoded from the wire value.
            long folderId = request != null ? request.first : groupId;
            ImGroupInfo.GroupMsgRcvMode rcvMode = request != null ? request.second : ImGroupInfo.GroupMsgRcvMode.getMode(mode);
            // Only a successful answer changes the cache and database; on failure listeners get
            // the requested mode together with the error code.
            if (result == 200) {
                ImGroupInfo info = getGroupInfo(groupId, folderId);
                if (info != null) {
                    info.msgRcvMode = rcvMode;
                }
                db.updateGroupMsgRcvMode(groupId, folderId, rcvMode, null);
                notifyClients(IImGroupClient.class, "onSetGroupMessageReceiveMode", (long) groupId, folderId, rcvMode, null);
            } else {
                notifyClients(IImGroupClient.class, "onSetGroupMessageReceiveMode", (long) groupId, folderId, rcvMode,
                        new CoreError(CoreError.Domain.Im, result));
            }
        }

        @SdkEvent(eventId = 43008)
        public void onGetGroupByAlaisIdRes(int code, int aliasId, int groupId, int ownerId, int time, String groupInfoUrl) {
            Logger2.info(TAG, "onGetGroupByAlaisIdRes code = " + code + ", aliasId = " + aliasId + ", gid = " + groupId);
            if (code == 200) {
                // A folder id of 0 makes the key the group id, so this finds the group's own
                // cached entry if the user is in it.
                ImGroupInfo info = getGroupInfo(groupId, 0);
                if (info == null) {
                    // A group not in the cache is reported with only its ids and alias filled in;
                    // it is not cached.
                    info = new ImGroupInfo();
                    info.groupId = groupId;
                    info.folderId = groupId;
                    info.aliasId = aliasId;
                }
                notifyClients(IImGroupClient.class, "onRequestGroupByGroupAliasId", info, null);
            } else {
                notifyClients(IImGroupClient.class, "onRequestGroupByGroupAliasId", null, new CoreError(CoreError.Domain.Im, code));
            }
        }

        @SdkEvent(eventId = 43013)
        public void onQuitGroupOrFolderNotify(int groupId, int folderId, int whoLeaves, int time, boolean closeGroupWhenIdle) {
            Logger2.info(TAG, "onQuitGroupOrFolderNotify gid = " + groupId + ", fid = " + folderId + ", uid = " + whoLeaves);
            // Quits by other members are ignored, so the cache only loses entries this user left.
            if (isMe(whoLeaves)) {
                removeGroupOrFolder(groupId, folderId);
                notifyClients(IImGroupClient.class, "onQuitGroupOrFolderNotify", (long) groupId, (long) folderId, null);
            }
        }

        /**
         * Once in, the server's list is asked for again, which brings the new group and its details.
         */
        @SdkEvent(eventId = 43027)
        public void onAcceptedInvitationToGroupOrFolderNotify(int groupId, int folderId, int operatorId, int type,
                                                              int whoEnter, int joinType, boolean isMaster) {
            Logger2.info(TAG, "onAcceptedInvitationToGroupOrFolderNotify gid = " + groupId + ", fid = " + folderId + ", uid = " + whoEnter);
            if (isMe(whoEnter)) {
                // The same request as requestGroupList sends; its answer rebuilds the whole cache
                // rather than adding one entry.
                ImFacade.getInstance().getMessageModule().sendRequest(new FlagRequest());
                notifyClients(IImGroupClient.class, "onAcceptInvitationNotify", (long) groupId, (long) folderId, (long) operatorId, true, null);
            }
        }

        @SdkEvent(eventId = 43009)
        public void onKickGrpOrFldMemberNotify(int groupId, int folderId, int operatorId, int reason, String message,
                                               ArrayList<Integer> kickedMember, ArrayList<Integer> anchorList,
                                               Map<Integer, Integer> reasonList) {
            Logger2.info(TAG, "onKickGrpOrFldMemberNotify gid = " + groupId + ", fid = " + folderId + ", kicked = " + kickedMember);
            // The user's id is cast to int to match the list's element type before the check.
            if (kickedMember != null && kickedMember.contains((int) CoreManager2.getAuthCore().getUserId())) {
                removeGroupOrFolder(groupId, folderId);
                notifyClients(IImGroupClient.class, "onKickGrpOrFldMemberNotify", (long) groupId, (long) folderId, message, (long) operatorId, null);
            }
        }

        @SdkEvent(eventId = 43015)
        public void onGrpFldBanMe(int groupId, int folderId, int operatorId, int time, String details) {
            Logger2.info(TAG, "onGrpFldBanMe gid = " + groupId + ", fid = " + folderId);
            // Listeners are told even when the group or folder is not cached and nothing was
            // stored; this event passes no folder id to them.
            setBanMe(groupId, folderId, true);
            notifyClients(IImGroupClient.class, "onGroupOrFolderBanMeNotify", (long) groupId, (long) operatorId, (long) time);
        }

        @SdkEvent(eventId = 43016)
        public void onGrpFldUnbanMe(int groupId, int folderId, int operatorId) {
            Logger2.info(TAG, "onGrpFldUnbanMe gid = " + groupId + ", fid = " + folderId);
            // Unlike the ban event, the unban notification carries the folder id instead of a
            // time.
            setBanMe(groupId, folderId, false);
            notifyClients(IImGroupClient.class, "onGroupOrFolderUnbanMeNotify", (long) groupId, (long) folderId, (long) operatorId);
        }
    };
}

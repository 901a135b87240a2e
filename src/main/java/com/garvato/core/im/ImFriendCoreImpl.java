/*
 * Keeps the signed-in user's friends in memory and sends the IM requests that fill them. The
 * constructor registers this object for database-ready and login callbacks and attaches an
 * ImFriendEventHandler to the IM module. That handler writes server responses into the
 * package-visible caches and the database here. When the login database is ready, the stored
 * friend list is queried and a reload is asked of the server, together with the pending add-me
 * requests. The friend, folder-id and folder-name caches are cleared when the signed-in user id
 * changes or on logout, but the non-friend cache is not.
 */
package com.garvato.core.im;

import android.util.SparseArray;

import com.im.outlet.ImFacade;
import com.im.outlet.ImModule;
import com.im.outlet.user.ImUserRequests;
import com.im.protocol.request.message.HandleAddMeRequest;
import com.im.e.b.message.ListRequest;
import com.im.e.b.message.ReloadRequest;
import com.im.e.b.message.SeqRequest;
import com.im.e.b.message.SingleIdRequest;
import com.im.e.b.message.StopRequest;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.T9SearchEngine;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.thread.TaskScheduler;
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
 * Answers reads from the caches and turns request calls into IM messages. All results arrive later
 * through ImFriendEventHandler and are passed on to IImFriendClient listeners.
 */
public class ImFriendCoreImpl extends BaseCore implements IImDbReadyClient, IImFriendCore, IImLoginClient {

    private static final String TAG = "ImFriendCoreImplTag";
    private static final int MAX_BATCH_REQUEST_SIZE = 100;
    /**
     * Set to false just before a server reload is sent. The event handler sets it to true once a
     * buddy-list response with a non-null list arrives.
     */
    boolean isServerFriendListRsp = false;

    /**
     * isMyFriend reads only this map, so a uid counts as a friend exactly when it has an entry
     * here.
     */
    Map<Long, Integer> friendFolderIdCache = new ConcurrentHashMap<>(); // key is FriendId, value is FolderId
    /**
     * The buddy-list handler replaces this map with the folder map from the server rather than
     * filling it, and getFriendFolders hands out this same map.
     */
    Map<Integer, String> friendFolderNameCache = new ConcurrentHashMap<>(); // key is FolderId, value is FolderName
    /**
     * Holds only uids from the server friend list or from add-buddy results. delFriendFromCache
     * moves an entry from here into nonFriendInfoCache.
     */
    Map<Long, ImFriendInfo> friendInfoCache = new ConcurrentHashMap<>(); // key is FriendId, value is FriendInfo
    /**
     * Filled by createIfNotCached for users seen in events who are not cached friends. Neither
     * logout nor a change of user clears it.
     */
    private Map<Long, ImFriendInfo> nonFriendInfoCache = new ConcurrentHashMap<>(); // key is FriendId, value is FriendInfo

    ImDbService db;
    private IImLoginClient imLoginClient;
    /**
     * Compared with the auth core's user id to detect a switch of account. It is 0 after logout.
     */
    long myUserId;

    /**
     * Field initializers run before this body, so sdkHandler, though declared at the end of the
     * class, is already set when it is added to ImModule.
     */
    public ImFriendCoreImpl(){
        //IImDbReadyClient
        CoreManager2.registerClient(IImDbReadyClient.class, this);
        CoreManager2.registerClient(IImLoginClient.class, this);

        // IMDbService
        db = (ImDbService) DbManager.getManager(ImDbService.class);

        ImModule.addHandler(sdkHandler);
    }


    @Override
    public void onLoginDbReady(String dbName) {
        Logger2.info(TAG, "onLoginReadyDb dbName = " + dbName);

        // Clears the friend caches only when the account differs. For example, myUserId 0 after
        // logout against user 123 clears them, while a repeat callback for user 123 keeps them.
        if (myUserId != CoreManager2.getAuthCore().getUserId()) {
            friendFolderIdCache.clear();
            friendFolderNameCache.clear();
            friendInfoCache.clear();
        }
        myUserId = CoreManager2.getAuthCore().getUserId();

        // The local database is read first for a quick list, and then the server is asked for the
        // fresh one.
        requestFriendList(true);
        // The requests to add me that came while away are asked for too.
        requestAddMeReqList();
    }

    /**
     * Registers a QueryFriendListDbClient keyed by a new Object, then asks the db for the stored
     * list. The db reply carries that same object, so the client can pick out its own answer among
     * other db callbacks.
     */
    public void requestFriendList(boolean updateFromServer) {
        Logger2.info(TAG, "getFriendList forceRefresh = " + updateFromServer);

        // A plain Object compares equal only to itself, which makes it a unique token for this one
        // query.
        Object ctx = new Object();
        CoreManager2.registerClient(IImDbClient.class, new QueryFriendListDbClient(this, ctx));
        db.queryFriendList(ctx);

        if (updateFromServer) {
            // Reset before the reload is sent, so the flag only turns true from a response to this
            // request or a later one.
            isServerFriendListRsp = false;
            ReloadRequest req = new ReloadRequest();
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        }
    }

    @Override
    public List<ImFriendInfo> getFriendList() {
        Logger2.info(TAG, "getFriendList");
        List<ImFriendInfo> friendList = new ArrayList<>();

        for (ImFriendInfo friendInfo : friendInfoCache.values()) {
            friendList.add(friendInfo);
        }

        Logger2.info(TAG, "friendList size = " + friendList.size() +
                ", list = " + friendList.toString());

        return friendList;
    }

    @Override
    public Map<Integer, String> getFriendFolders() {
        Logger2.info(TAG, "getFriendFolders " + friendFolderNameCache);
        return friendFolderNameCache;
    }

    @Override
    public void requestBaseUserInfo(List<Long> uidList, Map<Integer, String> context) {
        Logger2.info(TAG, "requestBaseUserInfo uidList = " + uidList
                + ", context = " + context);

        if (null != uidList && uidList.size() > 0) {
            Logger2.info(TAG, "requestBaseUserInfo size = " + uidList.size()
                            + ", context = " + context
            );

            List<Integer> requestList = CollectionUtils.toIntegerList(uidList);
            // 拆包发送
            int listSize = requestList.size();
            int beginIndex = 0;
            int toIndex;
            // Exactly 100 uids also take the batched path and give a single batch.
            if (listSize >= MAX_BATCH_REQUEST_SIZE) {

                for (int i = beginIndex; i < listSize; i += MAX_BATCH_REQUEST_SIZE) {
                    // Clips the last batch to the list end, so a trailing partial batch is never
                    // out of range.
                    if (i + MAX_BATCH_REQUEST_SIZE > listSize) {
                        toIndex = listSize;
                    } else {
                        toIndex = i + MAX_BATCH_REQUEST_SIZE;
                    }

                    Logger2.info(TAG, "requestBaseUserInfo from " + i + " to " + toIndex);

                    // subList is a view backed by requestList, not a separate list.
                    List<Integer> subList = requestList.subList(i, toIndex);
                    TaskScheduler.getInstance().schedule(new FriendListSyncRunnable(this, subList, context), 100L);
                }

            } else {
                ImUserRequests.requestBaseInfo(requestList, context);
            }
        }
    }

    @Override
    public void requestDetailUserInfo(long uid) {
        // Ids of 0 or below are ignored. The id is cast to int, so only uids within int range are
        // sent unchanged.
        if (uid > 0) {
            Logger2.info(TAG, "requestDetailUserInfo uid = " + uid);
            SingleIdRequest msg = new SingleIdRequest((int) uid);
            ImFacade.getInstance().getMessageModule().sendRequest(msg);
        }
    }

    @Override
    public boolean isMyFriend(long uid) {
        return (friendFolderIdCache.containsKey(uid));
    }

    @Override
    public ImFriendInfo getFriendInfo(long uid) {
        Logger2.info(TAG, "getFriendInfo uid = " + uid);
        if (isMyFriend(uid)) {
            return friendInfoCache.get(uid);
        } else {
            return nonFriendInfoCache.get(uid);
        }
    }


    public void requestFriendsAddMeResultList() {
        Logger2.info(TAG, "requestFriendsAddMeResultList");
        ListRequest msg = new ListRequest();
        ImFacade.getInstance().getMessageModule().sendRequest(msg);
    }

    /**
     * Batches the uids exactly as requestBaseUserInfo does, but uses FriendInfoListRunnable and
     * passes no context. Replies arrive as onImReqGetBuddyOnlineStatusRes in the handler.
     */
    public void requestFriendOnlineStatus(List<Long> uidList) {
        if (null != uidList && uidList.size() > 0) {
            Logger2.info(TAG, "requestFriendOnlineStatus size = " + uidList.size() +
                            ", uidList = " + uidList.toString()
            );

            List<Integer> requestList = CollectionUtils.toIntegerList(uidList);

            // 拆包发送
            int listSize = requestList.size();
            int beginIndex = 0;
            int toIndex;

            if (listSize >= MAX_BATCH_REQUEST_SIZE) {

                for (int i = beginIndex; i < listSize; i += MAX_BATCH_REQUEST_SIZE) {
                    if (i + MAX_BATCH_REQUEST_SIZE > listSize) {
                        toIndex = listSize;
                    } else {
                        toIndex = i + MAX_BATCH_REQUEST_SIZE;
                    }

                    Logger2.info(TAG, "requestFriendOnlineStatus from " + i + " to " + toIndex);
                    List<Integer> subList = requestList.subList(i, toIndex);
                    TaskScheduler.getInstance().schedule(new FriendInfoListRunnable(this, subList), 100L);
                }

            } else {
                ImUserRequests.requestOnlineStatus(requestList);
            }
        }
    }

    //取对方操作我的加好友请求信息列表 一次性获取全部
    public void requestAddMeReqList() {
        Logger2.info(TAG, "requestAddMeReqList");
        ImUserRequests.requestAddMeReqList();
    }


    // 删除好友
    @Override
    public void deleteFriend(long uid) {
        // Only sends the request. The caches and db change when onDeleteBuddyRes reports code 200
        // for a uid that is still a friend.
        Logger2.info(TAG, "deleteFriend uid = " + uid);
        SeqRequest msg = new SeqRequest((int) uid);
        ImFacade.getInstance().getMessageModule().sendRequest(msg);
    }

    //处理用户加我为好友(加好友申请)
    @Override
    public void handleAddMeReq(long uid, int folderId, String userName, String reqMsg, String groupName, AddMeReqOperator operator) {
        Logger2.info(TAG, "handleAddMeReq");
        // The operator's int value is narrowed to a byte action code for the message.
        byte act = (byte) operator.getInt();
        HandleAddMeRequest msg = new HandleAddMeRequest((int) uid, folderId, userName, reqMsg, groupName, act);
        ImFacade.getInstance().getMessageModule().sendRequest(msg);
    }

    //对方处理我的加好友请求
    public void requestPeerHandleMyAddFriendReq() {
        Logger2.info(TAG, "requestPeerHandleMyAddFriendReq");
        StopRequest msg = new StopRequest();
        ImFacade.getInstance().getMessageModule().sendRequest(msg);
    }


    /**
     * Looks up friends first, then non-friends, so a uid present in both resolves to the friend
     * entry. An unknown uid gets a new info with only its id set, stored as a non-friend. Callers
     * change the returned instance in place, and this is how event data reaches the caches.
     */
    final ImFriendInfo createIfNotCached(long uid) {
        ImFriendInfo friendInfo;
        if (friendInfoCache.containsKey(uid)) {
            friendInfo = friendInfoCache.get(uid);
        } else if (nonFriendInfoCache.containsKey(uid)) {
            friendInfo = nonFriendInfoCache.get(uid);
        } else {
            friendInfo = new ImFriendInfo();
            friendInfo.id = uid;
            nonFriendInfoCache.put(uid, friendInfo);
        }
        return friendInfo;
    }

    /**
     * Moves the info into nonFriendInfoCache so getFriendInfo can still return it after deletion.
     * A uid missing from friendInfoCache is left alone, even if it has a folder entry.
     */
    final void delFriendFromCache(long uid) {
        if (friendInfoCache.containsKey(uid)) {
            nonFriendInfoCache.put(uid, friendInfoCache.get(uid));
            friendInfoCache.remove(uid);
            friendFolderIdCache.remove(uid);
        }
    }

    public static void sortFriendList(List<ImFriendInfo> friends) {
        // Sorts the given list in place with FriendInfoComparator.
        Collections.sort(friends, new FriendInfoComparator());
    }

    static String getHeadImageUrlFromIndex(int headPhotoIndex) {
        // Formats an app string resource with the head photo index as its one argument.
        return AppContext.getInstance().getContext().getString(
                2131034292,
                Integer.valueOf(headPhotoIndex));
    }

    /**
     * Builds a new marker map with one fixed key and value. It is sent as the context of
     * friend-list base-info requests so that their replies can be told apart.
     */
    final Map<Integer, String> getRequestFriendListBaseInfoContext() {
        Map<Integer, String> ctx = new HashMap<>();
        ctx.put(25341048, "xieienni7328&*(");
        return ctx;
    }

    final boolean isRequestFriendListBaseInfoContext(Map<Integer, String> ctx) {
        // Compares by key and value, not by identity, so any map holding the same pair matches. A
        // null map or a missing key gives false.
        return ctx != null && ctx.containsKey(25341048) &&
                ctx.get(25341048).equals("xieienni7328&*(");
    }

    @Override
    public void onImStateChange(ImState state) {

    }

    @Override
    public void onImLoginSucceed(long uid) {
        // Uses the same account-switch check as onLoginDbReady but requests nothing; loading waits
        // for the database-ready callback.
        if (myUserId != CoreManager2.getAuthCore().getUserId()) {
            friendFolderIdCache.clear();
            friendFolderNameCache.clear();
            friendInfoCache.clear();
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
        // Clears only the friend and folder caches; non-friend entries stay. Resetting myUserId to
        // 0 makes the next login count as a new account.
        friendFolderIdCache.clear();
        friendFolderNameCache.clear();
        friendInfoCache.clear();
        myUserId = 0;
    }

    /**
     * Rebuilds the search index from scratch. The type of the first element decides how the whole
     * list is read, so every element must be of that type or the casts fail. Friends are indexed
     * twice, by nickname and by imId text, both under their id narrowed to int. Group entries are
     * indexed under folderId by folder name or group name.
     */
    public static void buildT9BaseListInfoIndex(
            T9SearchEngine engine,
            List<ImHelper> infoList) {
        // Cleared before the empty check, so an empty or null list leaves an empty index.
        engine.removeAllSentences();

        if (CollectionUtils.isEmpty(infoList)) {
            return;
        }

        if (infoList.get(0) instanceof ImFriendInfo) {
            for (ImHelper imBaseInfo : infoList) {
                engine.addSentence(((ImFriendInfo) imBaseInfo).nickName,
                        1024,
                        (int) ((ImFriendInfo) imBaseInfo).id);
                engine.addSentence(String.valueOf(((ImFriendInfo) imBaseInfo).imId),
                        1536,
                        (int) ((ImFriendInfo) imBaseInfo).id);
            }
        } else {
            for (ImHelper imBaseInfo : infoList) {
                if (((ImGroupInfo) imBaseInfo).isFolder()) {
                    engine.addSentence(((ImGroupInfo) imBaseInfo).folderName,
                            1024,
                            (int) ((ImGroupInfo) imBaseInfo).folderId);
                } else {
                    engine.addSentence(((ImGroupInfo) imBaseInfo).groupName,
                            1024,
                            (int) ((ImGroupInfo) imBaseInfo).folderId);
                }
            }
        }

    }

    /**
     * Maps the int ids returned by engine.search back to entries, keyed the same way
     * buildT9BaseListInfoIndex indexed them. The result keeps the engine's order. An id with no
     * entry in searchList adds null, and duplicate keys keep the last entry.
     */
    public static List<ImHelper> searchBaseInfos(
            T9SearchEngine engine,
            List<ImHelper> searchList,
            String seed) {
        int[] searchResult = engine.search(seed, 3);
        List<ImHelper> ret = new ArrayList<>();

        // A null result or an empty list gives an empty list, never null.
        if (null == searchResult || CollectionUtils.isEmpty(searchList)) return ret;


        SparseArray<ImHelper> sparseArray = new SparseArray<>();
        if (searchList.get(0) instanceof ImFriendInfo) {
            for (ImHelper imBaseInfo : searchList) {
                sparseArray.put((int) ((ImFriendInfo) imBaseInfo).id, imBaseInfo);
            }
            for (int baseId : searchResult) {
                ret.add(sparseArray.get(baseId));
            }
        } else {
            for (ImHelper imBaseInfo : searchList) {
                sparseArray.put((int) ((ImGroupInfo) imBaseInfo).folderId, imBaseInfo);
            }
            for (int baseId : searchResult) {
                ret.add(sparseArray.get(baseId));
            }
        }

        return ret;
    }

    // receives the IM SDK's friend events
    private SdkEventHandler sdkHandler = new ImFriendEventHandler(this);
}

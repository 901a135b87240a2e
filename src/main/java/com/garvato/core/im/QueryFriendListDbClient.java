package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

/**
 * One-shot listener for the local friend-list query started by requestFriendList.
 */
class QueryFriendListDbClient extends AbstractImDbClient {
    final ImFriendCoreImpl friendCore;
    final Object ctx;

    QueryFriendListDbClient(ImFriendCoreImpl friendCore, Object ctx) {
        super();
        this.friendCore = friendCore;
        this.ctx = ctx;
    }

    @Override
    public void onQueryFriendList(List<ImFriendInfo> friendList, Object context, CoreError error) {

        if (context.equals(ctx)){
            CoreManager2.unregisterAllClients(this);
            // The caches are filled from the DB only when the query succeeded and the server list
            // has not arrived yet. Clients are notified in every case.
            if (null == error && !friendCore.isServerFriendListRsp) {
                friendCore.friendInfoCache.clear();
                friendCore.friendFolderIdCache.clear();
                friendCore.friendFolderNameCache.clear();
                for (ImFriendInfo friend : friendList) {
                    friendCore.friendInfoCache.put(friend.id, friend);
                    friendCore.friendFolderIdCache.put(friend.id, friend.folderId);
                    // Folder names are rebuilt from the friends' rows, so folders with no friends
                    // do not appear.
                    friendCore.friendFolderNameCache.put(friend.folderId, friend.folderName);
                }

                Logger2.debug("ImFriendCoreImplTag", "onQueryFriendList friendFolder = " + String.valueOf(friendCore.friendFolderNameCache));
            }
            friendCore.notifyClients(IImFriendClient.class, "onRequestFriendList", friendList, error);
            Logger2.info("ImFriendCoreImplTag", "onRequestFriendList friendList = " + friendList.toString());
        }
    }
}

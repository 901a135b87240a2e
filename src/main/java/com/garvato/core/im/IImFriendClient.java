/*
 * Callback interface for friend results and pushed friend changes: lists, basic and detailed info,
 * online status, deletion and additions.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Map;

public interface IImFriendClient extends ICoreClient {
    void onRequestFriendList(List<ImFriendInfo> infos, CoreError e);
    /**
     * photoUrlMap maps an int key to a photo URL string; the request side
     * IImFriendCore.requestBaseUserInfo takes a map of the same type.
     */
    void onRequestBaseUserInfo(List<ImFriendInfo> infos, Map<Integer, String> photoUrlMap, CoreError e);
    void onRequestDetailUserInfo(ImFriendInfo info, CoreError e);
    void onRequestFriendOnlineStatus(Map<Long, ImFriendInfo.ImOnlineStatus> map, CoreError e);
    void onFriendInfoChangedNotify(ImFriendInfo info);
    /**
     * Pushed status change for one friend; onRequestFriendOnlineStatus delivers many at once as a
     * map.
     */
    void onFriendOnlineStatusChangedNotify(long friendId, ImFriendInfo.ImOnlineStatus status);
    void onDeleteFriendNotify(long friendId, CoreError e);
    void onDeleteFriendFolderNotify(int folderId, CoreError e);
    void onAddFriendNotify(long folderId, int friendId, ImFriendInfo info);
}

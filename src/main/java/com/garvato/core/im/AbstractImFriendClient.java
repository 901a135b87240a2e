/*
 * Gives empty implementations of the IImFriendClient callbacks, covering friend lists, user info,
 * online status, and friend or folder changes. A subclass overrides only the ones it handles.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;

import java.util.List;
import java.util.Map;

/**
 * Abstract only to force subclassing; no method here has behaviour.
 */
public abstract class AbstractImFriendClient implements IImFriendClient {
    @Override
    public void onRequestFriendList(List<ImFriendInfo> list, CoreError e) {

    }

    @Override
    public void onRequestBaseUserInfo(List<ImFriendInfo> list, Map<Integer, String> map, CoreError e) {

    }

    @Override
    public void onRequestDetailUserInfo(ImFriendInfo imFriendInfo, CoreError e) {

    }

    @Override
    public void onRequestFriendOnlineStatus(Map<Long, ImFriendInfo.ImOnlineStatus> map, CoreError e) {

    }

    @Override
    public void onFriendInfoChangedNotify(ImFriendInfo imFriendInfo) {

    }

    @Override
    public void onFriendOnlineStatusChangedNotify(long friendId, ImFriendInfo.ImOnlineStatus imOnlineStatus) {

    }

    @Override
    public void onDeleteFriendNotify(long friendId, CoreError e) {

    }

    @Override
    public void onDeleteFriendFolderNotify(int folderId, CoreError e) {

    }

    /**
     * Folder id arrives as a long and friend id as an int, unlike onDeleteFriendNotify, whose
     * friend id is a long.
     */
    @Override
    public void onAddFriendNotify(long folderId,int friendId, ImFriendInfo imFriendInfo) {

    }
}

/*
 * Gives IChannelClient a base in which every callback has an empty body, so a listener subclass
 * overrides only the channel events it handles and inherits no-ops for the rest.
 */
package com.garvato.core.channel;

import android.util.SparseIntArray;

import com.garvato.core.CoreError;
import com.garvato.core.profile.AccessEntry;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.UserDataRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adding a method to IChannelClient needs a matching empty override here; otherwise every concrete
 * subclass must implement that method itself.
 */
public abstract class AbstractChannelClient implements IChannelClient {

    @Override
    public void updateChannelInfo(ChannelInfo channelInfo) {
    }

    @Override
    public void updateChannelMode(ChannelInfo channelInfo) {
    }

    @Override
    public void updateChannelOnlineCount(int topSid, SparseIntArray sub2TotalCount) {
    }

    @Override
    public void updateChannelMessage(ChannelMessage message, List<ChannelMessage> messageList) {

    }

    @Override
    public void updateChannelMicQueue(List<Integer> micQueue) {

    }

    @Override
    public void onChannelChanged(ChannelInfo channelInfo) {
    }

    @Override
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError coreError) {
    }

    @Override
    public void onRequestChannelInfoList(List<ChannelInfo> channelInfoList, CoreError coreError) {
    }

    @Override
    public void onRequestChannelInfoGroup(List<Long> topSids, HashMap<Long, ChannelInfo> channelMap) {
    }

    @Override
    public void onMultiKickNotify(String toast) {
    }

    @Override
    public void onKickMulti(UserDataRes userDataRes) {

    }

    @Override
    public void onChatSendMessageFeedbackTips(int result) {
    }


    @Override
    public void onQueryChannelLivingStatusRsp(int error, Map<String, Boolean> statusMap) {
    }


    @Override
    public void onChannelKickoff(RoomInfoRes infoRes) {
    }

    @Override
    public void onQueryMyChannel(int ret, List<AccessEntry> data, boolean isAdmin) {
    }

}

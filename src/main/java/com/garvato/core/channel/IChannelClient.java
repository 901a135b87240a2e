/*
 * Callback contract for channel events, extending the core-client interface. It covers channel
 * info and mode updates, online counts, chat messages, the mic queue, join and list results, kick
 * notices, living-status replies and the user's own channel list. AbstractChannelClient supplies
 * empty implementations of every method.
 */
package com.garvato.core.channel;

import android.util.SparseIntArray;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;
import com.garvato.core.profile.AccessEntry;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.UserDataRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IChannelClient extends ICoreClient {

    void updateChannelInfo(ChannelInfo channelInfo);

    void updateChannelMode(ChannelInfo channelInfo);

    void updateChannelOnlineCount(int topSid, SparseIntArray sub2TotalCount);

    void updateChannelMessage(ChannelMessage message, List<ChannelMessage> messageList);

    void updateChannelMicQueue(List<Integer> micQueue);

    void onChannelChanged(ChannelInfo channelInfo);

    /**
     * Join and channel-list results arrive together with a CoreError parameter beside the channel
     * data.
     */
    void onRequestJoinChannel(ChannelInfo channelInfo, CoreError requestError);

    void onRequestChannelInfoList(List<ChannelInfo> channelInfoList, CoreError error);

    void onRequestChannelInfoGroup(List<Long> topSids, HashMap<Long, ChannelInfo> channelMap);

    void onMultiKickNotify(String toast);

    void onKickMulti(UserDataRes userDataRes);

    void onChatSendMessageFeedbackTips(int result);


    void onQueryChannelLivingStatusRsp(int error, Map<String, Boolean> statusMap);


    /***
     * 频道被踢通知
     */
    void onChannelKickoff(RoomInfoRes infoRes);


    void onQueryMyChannel(int ret, List<AccessEntry> data, boolean isAdmin);
}

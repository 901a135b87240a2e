/*
 * Channel-layer operations exposed as a core component. Callers can request channel info, channel
 * lists and favorites; join, jump, switch sub-channels and leave; control the mic; send and append
 * chat messages; and favorite a channel. Getters read the current channel, its state, the mic
 * queue, the message list and online counts.
 */
package com.garvato.core.channel;

import android.util.SparseIntArray;

import com.garvato.core.CoreComponent;
import com.bratevik.protocol.UserDataRes;

import java.util.List;

/**
 * 频道层核心框架
 */
public interface IChannelCore extends CoreComponent {

    void requestChannelInfo();

    void requestChannelInfoList();

    void requestFavorChannelList(boolean refresh);

    void reqMyChannelList();

    void joinChannel(long topSid, long subSid, String msgId);

    /**
     * Same as the three-argument join but also takes a name.
     */
    void joinChannel(long topSid, long subSid, String msgId, String name);

    void joinChannelByKickMulti(long topSid, long subSid, UserDataRes userDataRes);

    void jumpChannel(long topSid, long subSid, String msgId);

    void changeSubChannel(long topSid, long subSid, String name);

    /**
     * Same as the three-argument switch but also takes a channel name.
     */
    void changeSubChannel(long topSid, long subSid, String name, String channelName);

    void leaveChannel();

    void openMic();

    void closeMic();

    void sendMessage(String message);

    void favorChannel(boolean favor);

    List<ChannelInfo> getChannelInfoList();

    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    List<Integer> getCurrentMicQueue();

    List<ChannelMessage> getMessageList();

    SparseIntArray getSubChannelOnline();

    int getSubChannelOnlineCount(long subSid);

    long getCurrentTopMicId();

    boolean isOpenMic();

    void appendChannelMessage(ChannelMessage message);

    void queryChannelLivingStatus(List<ChannelSeqPair> channelIds);
}

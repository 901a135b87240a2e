/*
 * Shows the same recent-channel history as LatestAccessActivity, but inside a fragment and with
 * ProfileListAdapter. reqPageData reads AccessHistory, fills the list, and then sends one
 * live-status query to the channel core for all entries. The reply in
 * onQueryChannelLivingStatusRsp marks the live channels. Besides creation and login, reqPageData
 * also runs in every onResume, so channels visited in the meantime appear on return. On first
 * display it runs twice, once from onCreateView and once from onResume.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelSeqPair;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.profile.AccessEntry;
import com.garvato.core.profile.AccessHistory;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.UserDataRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史访问列表
 */
public class LatestAccessFragment extends BaseUserFragment implements IChannelClient {

    /**
     * The inflated root, kept so onRecents can pass it to showNoData.
     */
    private View view;
    private ListView mListView;
    private ProfileListAdapter mMyChannelAdapter;
    private SimpleTitleBar mTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_my_access_history, container, false);
        mListView = (ListView) view.findViewById(R.id.my_access_history_list);
        mMyChannelAdapter = new ProfileListAdapter(view.getContext());
        //历史访问
        mMyChannelAdapter.keyword = "latest";
        mListView.setAdapter(mMyChannelAdapter);

        reqPageData();
        return view;
    }

    /**
     * Rebuilds the list and sends a new status query each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        reqPageData();
    }

    @Override
    public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> chanelLiveStatus) {
        Logger.info(this,"onQueryChannelLivingStatusRsp result="+result+",chanelLiveStatus="+chanelLiveStatus);
        // Only a result of 0 updates the marks; otherwise those from the last good reply stay.
        if (result == 0) {
            mMyChannelAdapter.updateChecked(chanelLiveStatus);
        }
    }

    @Override
    public void onQueryMyChannel(int result, List<AccessEntry> list, boolean isRequest) {

    }

    /**
     * Each history entry gives one ChannelSeqPair of top and sub channel ids, converted by
     * Uint32.toUInt, so the status query covers exactly the listed channels.
     */
    private void reqPageData(){
        List<Long> sidList = new ArrayList<Long>();
        AccessHistory history = AccessHistory.getInstance();
        long loginUid = CoreManager2.getInstance().getUserId();
        List<AccessEntry> historyList = history.getAccessList();
        /**请求访问列表频道，当前开播状态**/
        List<ChannelSeqPair> channelSeqPairList = new ArrayList<ChannelSeqPair>();
        for (AccessEntry entry: historyList) {
            ChannelSeqPair channelSeqPair = new ChannelSeqPair();
            channelSeqPair.primary = Uint32.toUInt(entry.getTopSid());
            channelSeqPair.secondary = Uint32.toUInt(entry.getSubSid());
            sidList.add(entry.getTopSid());
            channelSeqPairList.add(channelSeqPair);
        }
        // The list is filled before the query, so it shows whether or not a status reply arrives.
        onRecents(historyList);
        CoreManager2.getChannelCore().queryChannelLivingStatus(channelSeqPairList);
    }

    /**
     * Reloads for any uid, without comparing it to the previous one.
     */
    @Override
    public void onLoginSucceed(long uid) {
        reqPageData();
    }

    /**
     * Hides the status view first; an empty or null list then shows the no-history image and text
     * inside the root view kept from onCreateView.
     */
    public synchronized void onRecents(List<AccessEntry> list) {
        hideStatus();
        mMyChannelAdapter.setItems(list);
        mMyChannelAdapter.notifyDataSetChanged();
        if (ListUtils.isEmpty(list)) {
            showNoData(view, R.drawable.bg_profilecenter_nohistory,R.string.string_no_channel_history1);
        }
    }

    /**
     * Only the live-status reply matters to this list; the channel callbacks from here down are
     * empty.
     */
    @Override
    public void updateChannelInfo(ChannelInfo channelInfo) {}

    @Override
    public void updateChannelMode(ChannelInfo channelInfo) {

    }

    @Override
    public void updateChannelMessage(ChannelMessage channelMessage, List<ChannelMessage> historyMessageList) {

    }

    @Override
    public void updateChannelMicQueue(List<Integer> reqUids) {

    }

    @Override
    public void updateChannelOnlineCount(int count, SparseIntArray mYzOnlineUsers) {

    }


    @Override
    public void onChannelChanged(ChannelInfo channelInfo) {

    }

    @Override
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError error) {

    }

    @Override
    public void onRequestChannelInfoList(List<ChannelInfo> list, CoreError error) {

    }

    @Override
    public void onRequestChannelInfoGroup(List<Long> topSidList, HashMap<Long, ChannelInfo> infoMap) {

    }
    /*
     * (non-Javadoc)
     * @see com.garvato.core.channel.IChannelClient#onMultiKickNotify(java.lang.String)
     */
    @Override
    public void onMultiKickNotify(String userName) {
    }
    /*
     * (non-Javadoc)
     * @see com.garvato.core.channel.IChannelClient#onKickMulti(com.bratevik.protocol.UserDataRes)
     */
    @Override
    public void onKickMulti(UserDataRes userData) {
    }
    /*
     * (non-Javadoc)
     * @see com.garvato.core.channel.IChannelClient#onChatSendMessageFeedbackTips(int)
     */
    @Override
    public void onChatSendMessageFeedbackTips(int feedbackResult) {
    }
    /*
     * (non-Javadoc)
     * @see com.garvato.core.channel.IChannelClient#onChannelKickoff(com.bratevik.protocol.RoomInfoRes)
     */
    @Override
    public void onChannelKickoff(RoomInfoRes channelKickoffInfo) {
    }



}

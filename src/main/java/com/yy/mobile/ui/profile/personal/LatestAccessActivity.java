/*
 * Lists the channels the user visited recently, read from the local AccessHistory, and then asks
 * the channel core which of them are live now. reqPageData fills the adapter right away and sends
 * the status query. The reply comes back through onQueryChannelLivingStatusRsp, which marks the
 * live entries in ProfileItemAdapter. The list therefore shows even if no reply comes. reqPageData
 * runs on create and again on each login, and the other IChannelClient callbacks have empty bodies
 * here.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.ListView;

import com.yy.mobile.R;
import com.yy.mobile.ui.home.SubManager;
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
public class LatestAccessActivity extends BaseUserActivity implements IChannelClient {

    /**
     * Shows the access history; rows come from AccessHistory in reqPageData.
     */
    private ListView mListView;
    /**
     * Holds the history entries and takes the live-status map from the channel core reply.
     */
    private ProfileItemAdapter mMyChannelAdapter;
    private SimpleTitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_access_history);
        initTitleBar();
        mListView = (ListView) findViewById(R.id.my_access_history_list);
        mMyChannelAdapter = new ProfileItemAdapter(this);
        mListView.setAdapter(mMyChannelAdapter);

        reqPageData();
    }

    /*
     * (non-Javadoc)
     * @see com.garvato.core.channel.IChannelClient#onQueryChannelLivingStatusRsp(int, java.util.Map)
     */
    @Override
    public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> chanelLiveStatus) {
        // The map goes straight to the adapter; a non-zero result leaves the current live marks as
        // they are.
        Logger.info(this,"onQueryChannelLivingStatusRsp result="+result+",chanelLiveStatus="+chanelLiveStatus);
        if (result == 0) {
            mMyChannelAdapter.updateChecked(chanelLiveStatus);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.garvato.core.channel.IChannelClient#onQueryMyChannel(int, java.util.List, boolean)
     */
    @Override
    public void onQueryMyChannel(int result, List<AccessEntry> list, boolean isRequest) {

    }

    /**
     * Builds one ChannelSeqPair per history entry, with the top and sub channel ids converted by
     * Uint32.toUInt, so the query asks about every entry shown and in the same order.
     */
    private void reqPageData(){
        List<Long> sidList = new ArrayList<>();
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
        // The list is drawn before the query is sent, so entries show without waiting for live
        // status.
        onRecents(historyList);
        // An empty history still sends the query, with an empty list.
        CoreManager2.getChannelCore().queryChannelLivingStatus(channelSeqPairList);
    }

    /**
     * Reloads on every login, whatever the uid.
     */
    @Override
    public void onLoginSucceed(long uid) {
        reqPageData();
    }

    /**
     * Hides any status view first, so an earlier no-data or loading view does not cover a filled
     * list; an empty or null list shows the no-data view instead.
     */
    public synchronized void onRecents(List<AccessEntry> list) {
        hideStatus();
        mMyChannelAdapter.setItems(list);
        mMyChannelAdapter.notifyDataSetChanged();
        if (ListUtils.isEmpty(list)) {
            showNoData();
        }
    }

    /**
     * Channel updates play no part in this list, so the callbacks from here down do nothing.
     */
    @Override
    public void updateChannelInfo(ChannelInfo channelInfo) {}
    @Override
    public void updateChannelMode(ChannelInfo channelInfo) {}
    @Override
    public void updateChannelMessage(ChannelMessage channelMessage, List<ChannelMessage> historyMessageList) {}
    @Override
    public void updateChannelMicQueue(List<Integer> reqUids) {}
    @Override
    public void updateChannelOnlineCount(int count, SparseIntArray mYzOnlineUsers) {}

    @Override
    public void onChannelChanged(ChannelInfo channelInfo) {}
    @Override
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError error) {}
    @Override
    public void onRequestChannelInfoList(List<ChannelInfo> list, CoreError error) {}

    @Override
    public void onRequestChannelInfoGroup(List<Long> topSidList, HashMap<Long, ChannelInfo> infoMap) {}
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

    /**
     * Back closes the activity through LatestAccessCloseListener; the sub fragment is created
     * through SubManager before the right button gets its listener.
     */
    private void initTitleBar(){

        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(getString(R.string.string_profile_list_latest));
        mTitleBar.setLeftButton(R.drawable.title_btn_back, new LatestAccessCloseListener(this));
        SubManager.getInstance().creatSubFragment(this);
        mTitleBar.setRightButton(R.drawable.right_btn_selector, new LatestAccessSubToggleListener(this));
        // The title text is passed to addDefaultTriggerView from the base activity.
        addDefaultTriggerView(mTitleBar.getTitleView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

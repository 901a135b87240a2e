/*
 * Loads the user's own channel list into a pull-to-refresh list and asks which of those channels
 * are live. A request goes through reqQueryMyChannelLoading, which shows loading when online, and
 * then reqQueryMyChannel, which replays cached entries when offline, asks the channel core for the
 * list when isDisconnectButHaveLogined() is true, and arms a timeout. The list arrives in
 * onQueryMyChannel, which cancels the timeout, sorts and shows the entries through updateData, and
 * then requests live status. shouldClear decides whether a result replaces or extends the
 * adapter's items, and loginUid makes a login as a different user reload the list.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelSeqPair;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.profile.AccessEntry;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.UserDataRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyChannelFragment extends BaseFragment implements IChannelClient {
    PullToRefreshListView mListView;
    ProfileItemAdapter mMyChannelAdapter;
    View mView;
    int pageNo = 1;
    /**
     * Copied from the latest result by updateData.
     */
    boolean isLastPage = false;
    /**
     * When true, updateData empties the adapter before adding a result; it is set true before a
     * cached replay and on a user change.
     */
    boolean shouldClear = true;
    LoadMoreScrollListener mEndlessListScrollListener;
    /**
     * User id read at view creation; onLoginSucceed compares against it, so only a login as a
     * different user reloads the list.
     */
    private long loginUid;

    public static MyChannelFragment newInstance() {
        return new MyChannelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my_channels, container, false);
        initListView(mView);
        loginUid = CoreManager2.getAuthCore().getUserId();
        // The view is passed in directly because getView() still returns null until onCreateView
        // has returned, so the one-argument overload would pass null here.
        reqQueryMyChannelLoading(false, mView);
        return mView;
    }

    private void initListView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_favor_channel);

        // Refresh works only by pulling from the top; loading more is driven by the scroll
        // listener below, and scrolling stays allowed while a refresh runs.
        this.mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.mListView.setScrollingWhileRefreshingEnabled(true);

        mMyChannelAdapter = new ProfileItemAdapter(view.getContext());
        this.mListView.setAdapter(mMyChannelAdapter);
        this.mListView.setOnRefreshListener(new MyChannelRefreshListener(this));

        final StatusLayout statusLayout = (StatusLayout) view.findViewById(R.id.status);
        // The load-more listener is tied to the status layout and is told that a page finished
        // through onLoadComplete in updateData.
        mEndlessListScrollListener = new LoadMoreScrollListener(statusLayout);
        mEndlessListScrollListener.setLoadMoreCallback(new MyChannelLoadMoreListener(this));

        this.mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    //超时后隐藏转圈
    private void showListStatusForTimeout() {
        // The handler and callback are created lazily and dropped again in onQueryMyChannel; when
        // they already exist, the pending callback is removed first, so at most one timeout is
        // queued.
        if (hideLoadingHandler == null) {
            hideLoadingHandler = new Handler();
            hideLoadingCb = new MyChannelResultUpdater(this);
        } else
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
        // When logged in, the callback waits 6000 ms for a reply; when logged out, it runs at
        // once.
        if (isLogined())
            hideLoadingHandler.postDelayed(hideLoadingCb, 6000);
        else
            hideLoadingCb.run();
    }

    final void reqQueryMyChannel(int pageNo, boolean forceRefresh) {
        // Offline, cached entries go through onQueryMyChannel as result code 0 with shouldClear
        // set, so they replace what is shown; with no cache the reload view appears. Execution
        // then carries on to the checks below either way.
        if (!isNetworkAvailable()) {
            if (ProfileItemCache.getInstance().getItems() != null) {
                shouldClear = true;
                onQueryMyChannel(0, ProfileItemCache.getInstance().getItems(), false);
            } else {
                showReload(mView, R.drawable.icon_net_error, R.string.str_network_not_capable);
            }
        }

        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            CoreManager2.getChannelCore().reqMyChannelList();
        }

        // Armed on every path, including the offline one.
        showListStatusForTimeout();
    }

    /**
     * Synchronized on the fragment. A null list returns before anything changes, which leaves the
     * refresh and load-more indicators as they are.
     */
    private synchronized void updateData(List<AccessEntry> items, boolean isLastPage) {
        if (items == null)
            return;
        if (shouldClear)
            this.mMyChannelAdapter.getItems().clear();
        this.isLastPage = isLastPage;
        //按 position 从大到小冒泡排序
        for (int i = 0; i < items.size() - 1; i++) {
            for (int j = 1; j < items.size() - i; j++) {
                if (items.get(j - 1).position < items.get(j).position) {
                    AccessEntry temp = items.get(j - 1);
                    items.set(j - 1, items.get(j));
                    items.set(j, temp);
                }
            }
        }
        // The cache keeps this same sorted list, and reqQueryMyChannel replays it when offline.
        ProfileItemCache.getInstance().setItems(items);
        // Appended after the optional clear, so with shouldClear false the results accumulate.
        this.mMyChannelAdapter.getItems().addAll(items);
        this.mMyChannelAdapter.notifyDataSetChanged();
        // 停止刷新
        this.mListView.onRefreshComplete();
        this.mEndlessListScrollListener.onLoadComplete();
        //load结束时候调用
    }

    @Override
    public void updateChannelInfo(ChannelInfo arg0) {
    }

    @Override
    public void updateChannelMessage(ChannelMessage arg0, List<ChannelMessage> arg1) {

    }

    @Override
    public void updateChannelMicQueue(List<Integer> arg0) {
    }

    @Override
    public void updateChannelMode(ChannelInfo arg0) {
    }

    @Override
    public void updateChannelOnlineCount(int arg0, SparseIntArray arg1) {
    }

    @Override
    public void onChannelChanged(ChannelInfo info) {
    }

    @Override
    public void onChatSendMessageFeedbackTips(int tipCode) {
    }

    @Override
    public void onRequestChannelInfoGroup(List<Long> arg0, HashMap<Long, ChannelInfo> arg1) {
    }

    @Override
    public void onRequestChannelInfoList(List<ChannelInfo> arg0, CoreError arg1) {
    }

    @Override
    public void onRequestJoinChannel(ChannelInfo arg0, CoreError arg1) {
    }

    @Override
    public void onMultiKickNotify(String arg0) {
    }

    @Override
    public void onKickMulti(UserDataRes arg0) {
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // The same uid as before means the list already belongs to this user, so nothing is
        // reloaded.
        if (this.loginUid != uid) {
            this.loginUid = uid;
            this.shouldClear = true;
            reqQueryMyChannelLoading(true);
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new listener is built on each call, bound to this fragment.
        return new MyChannelReloadClickListener(this);
    }

    final void reqQueryMyChannelLoading(boolean forceRefresh) {
        reqQueryMyChannelLoading(forceRefresh, this.getView());
    }

    private void reqQueryMyChannelLoading(boolean forceRefresh, View view) {
        // Loading is shown only online; offline, reqQueryMyChannel shows cached data or a reload
        // view instead.
        if (isNetworkAvailable()) {
            showLoading(view);
        }
        reqQueryMyChannel(this.pageNo, forceRefresh);
    }

    @Override
    public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> chanelLiveStatus) {
        Logger2.info(this, "onQueryChannelLivingStatusRsp result=" + result + ",chanelLiveStatus=" + chanelLiveStatus);
        // Any non-zero result leaves the adapter's live flags unchanged.
        if (result == 0) {
            this.mMyChannelAdapter.updateChecked(chanelLiveStatus);
        }
    }

    @Override
    public void onChannelKickoff(RoomInfoRes kickoffInfo) {
    }

    private Runnable hideLoadingCb;
    private Handler hideLoadingHandler;

    @Override
    public void onQueryMyChannel(int resultCode, List<AccessEntry> items, boolean isLastPage) {
        // Clearing the status and cancelling the timeout come first, so the delayed callback can't
        // fire after a result; nulling both makes the next request build them anew.
        hideStatus();
        if (hideLoadingHandler != null) {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
            hideLoadingHandler = null;
            hideLoadingCb = null;
        }
        // Items are applied before resultCode is checked, so entries delivered with an error code
        // still reach the list.
        updateData(items, isLastPage);
        if (resultCode != 0) {
            showReload(mView, R.drawable.icon_net_error, R.string.str_network_not_capable);
        } else {
            // Live status is requested only for a successful, non-empty result. Each entry's top
            // and sub channel ids are wrapped as unsigned 32-bit values in one ChannelSeqPair, in
            // the list's sorted order.
            if (ListUtils.isEmpty(items)) {
                showNoData(0, R.string.no_channel);
            } else {
                List<ChannelSeqPair> lists = new ArrayList<ChannelSeqPair>();
                for (int i = 0; i < items.size(); i++) {
                    AccessEntry ae = items.get(i);
                    ChannelSeqPair csp = new ChannelSeqPair();
                    csp.primary = Uint32.toUInt(ae.getTopSid());
                    csp.secondary = Uint32.toUInt(ae.getSubSid());
                    lists.add(csp);
                }
                CoreManager2.getChannelCore().queryChannelLivingStatus(lists);
            }
        }
    }
}

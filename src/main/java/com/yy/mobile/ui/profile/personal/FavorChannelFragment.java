/*
 * Shows the logged-in user's favourite channels in a pull-to-refresh list. Requests go out from
 * onCreateView, after a favourite is added or removed and when a different user logs in; each
 * passes through reqQueryChannelFavor, which asks the channel core and arms a six-second fallback.
 * The answer arrives in onQueryChannelFavor, which cancels the fallback, replaces or extends the
 * adapter items, picks the reload, empty or normal state and, for a non-empty list, asks for the
 * channels' live status. That status returns in onQueryChannelLivingStatusRsp and marks the
 * adapter's rows.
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
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.profile.AccessEntry;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.UserDataRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorChannelFragment extends BaseFragment implements IChannelClient, IFavorChannelClient {
    public static FavorChannelFragment newInstance() {
        return new FavorChannelFragment();
    }

    View mView;
    PullToRefreshListView mListView;
    ProfileListAdapter mMyChannelAdapter;
    int pageNo = 1;
    boolean isLastPage = false;
    /**
     * Field read by updateData; distinct from the shouldClear parameter of the request methods,
     * which goes to the channel core.
     */
    boolean shouldClear = true;
    /**
     * 下拉&滑动拉取更多
     */
    LoadMoreScrollListener mEndlessListScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_favor_channel, container, false);
        initListView(mView);
        // Remembered so onLoginSucceed can tell a new user from the same one logging in again.
        loginUid = CoreManager2.getAuthCore().getUserId();
        // Passes mView because getView() returns null until onCreateView has returned.
        reqQueryChannelFavorLoading(false, mView);
        return mView;
    }

    private void initListView(View root) {
        mListView = (PullToRefreshListView) root.findViewById(R.id.listMyChannel);
        // Pulls only from the top; more items come through the scroll listener instead.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mMyChannelAdapter = new ProfileListAdapter(root.getContext());
        mMyChannelAdapter.keyword = "favor";
        mListView.setAdapter(mMyChannelAdapter);

        mListView.setOnRefreshListener(new FavorChannelRefreshListener(this));
        StatusLayout statusLayout = (StatusLayout) root.findViewById(R.id.status_layout);
        // The load-more listener shares the status layout and is told onLoadComplete when a
        // response is applied.
        mEndlessListScrollListener = new LoadMoreScrollListener(statusLayout);
        mEndlessListScrollListener.setLoadMoreCallback(new FavorChannelLoadMoreListener(this));
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    /**
     * 下拉刷新时如果不执行完请求一段时间就结束刷新
     */
    private Handler hideLoadingHandler;
    private Runnable hideLoadingCb;

    private void showListStatusForTimeout() {
        // 6 秒之后强制刷新列表状态
        if (hideLoadingHandler == null) {
            // Built lazily on the first request and discarded by onQueryChannelFavor, so each
            // response cycle gets a fresh handler and callback.
            hideLoadingHandler = new Handler();
            hideLoadingCb = new FavorChannelResultUpdater(this);
        } else {
            // Cancels a pending fallback so repeated requests keep only one, timed from the
            // latest.
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
        }

        // Without login no response is awaited, so the fallback runs at once instead of after six
        // seconds.
        if (!isLogined()) {
            hideLoadingCb.run();
        } else {
            hideLoadingHandler.postDelayed(hideLoadingCb, 6000);
        }
    }

    /**
     * 拉取收藏频道数据
     */
    final void reqQueryChannelFavor(final int mPageNo, final boolean shouldClear) {
        final boolean noNetworkWithData = !isNetworkAvailable();
        // Offline, clearing is never requested: a call with true still passes false.
        CoreManager2.getChannelCore().requestFavorChannelList(noNetworkWithData ? false : shouldClear);
        showListStatusForTimeout();
    }
    /**
     * 设置数据
     */
    private synchronized void updateData(List<AccessEntry> accessEntries, final boolean isEnd) {
        // Clears only when the field is set; otherwise new entries are appended to those shown.
        if (shouldClear) {
            mMyChannelAdapter.getItems().clear();
        }
        isLastPage = isEnd;
        mMyChannelAdapter.getItems().addAll(accessEntries);
        mMyChannelAdapter.notifyDataSetChanged();

        // Ends both the pull indicator and the load-more state on every applied response.
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
    }

    @Override
    public void onQueryChannelFavor(int code, List<AccessEntry> list, boolean isEnd) {
        hideStatus();
        // Stops the fallback so it cannot fire after the real answer; nulling makes the next
        // request build new ones.
        if (hideLoadingHandler != null) {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
            hideLoadingHandler = null;
            hideLoadingCb = null;
        }
        // Items are applied before the status is chosen, so the reload or empty state appears over
        // the updated list.
        updateData(list, isEnd);
        if (code != 0) {
            showReload(mView, R.drawable.img_data_fail, R.string.str_toast_operation_error);
        } else if (ListUtils.isEmpty(list)) {
            showNoData(0, R.string.str_no_data);
        } else {
            List<ChannelSeqPair> channelSeqPairs = new ArrayList<ChannelSeqPair>();
            for (AccessEntry entry : list) {
                ChannelSeqPair channelSeqPair = new ChannelSeqPair();
                // Each entry's top and sub channel ids pass through Uint32.toUInt to form one
                // pair, in list order.
                channelSeqPair.primary = Uint32.toUInt(entry.getTopSid());
                channelSeqPair.secondary = Uint32.toUInt(entry.getSubSid());
                channelSeqPairs.add(channelSeqPair);
            }
            // Live state comes back later in onQueryChannelLivingStatusRsp.
            CoreManager2.getChannelCore().queryChannelLivingStatus(channelSeqPairs);
        }
    }

    @Override
    public void onQueryMyChannel(int code, List<AccessEntry> accessEntries, boolean isEnd) {

    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Returns a new listener bound to this fragment on each call.
        return new FavorChannelReloadClickListener(this);
    }

    /**
     * 取消频道收藏
     */
    @Override
    public void onDelChannelFavor(int code, long cid, long sid) {
        Logger2.info(this, "onDelChannelFavor");
        /**
         * 删除成功后
         * --重新拉取
         */
        if (code == 0) {
            // Refetches with clearing requested only after a successful removal; a failure leaves
            // the list as is.
            reqQueryChannelFavorLoading(true);
        }
    }

    /**
     * 收藏频道
     */
    @Override
    public void onAddChannelFavor(int code, long cid, long sid) {
        Logger2.info(this, "onAddChannelFavor");
		/*
		 * 添加成功后
		 * --重新拉取
		 */
        if (code == 0) {
            reqQueryChannelFavorLoading(true);
        }
    }

    @Override
    public void onIsChannelFavor(boolean isFavor) {

    }

    final void reqQueryChannelFavorLoading(final boolean shouldClear) {
        // Uses getView(), so this overload is for calls made after the view exists.
        reqQueryChannelFavorLoading(shouldClear, getView());
    }

    private void reqQueryChannelFavorLoading(final boolean shouldClear, View rootView) {
        // Offline the loading view is skipped, but the request is still made.
        if (isNetworkAvailable()) {
            showLoading(rootView);
        }
        reqQueryChannelFavor(pageNo, shouldClear);
    }

    private long loginUid;

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // The same uid logging in again causes no reload.
        if (loginUid != uid) {
            loginUid = uid;
            // Set so the response replaces the previous user's items.
            shouldClear = true;
            reqQueryChannelFavorLoading(true);
        }
    }

    @Override
    public void updateChannelInfo(ChannelInfo channelInfo) {

    }

    @Override
    public void updateChannelMode(ChannelInfo channelInfo) {

    }

    @Override
    public void updateChannelMessage(ChannelMessage channelMessage, List<ChannelMessage> list) {

    }

    @Override
    public void updateChannelMicQueue(List<Integer> integers) {

    }

    @Override
    public void updateChannelOnlineCount(int count, SparseIntArray sparseIntArray) {

    }

    @Override
    public void onChannelChanged(ChannelInfo channelInfo) {

    }

    @Override
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError coreError) {

    }

    @Override
    public void onRequestChannelInfoList(List<ChannelInfo> list, CoreError coreError) {

    }

    @Override
    public void onRequestChannelInfoGroup(List<Long> list, HashMap<Long, ChannelInfo> map) {

    }

    @Override
    public void onMultiKickNotify(String s) {

    }

    @Override
    public void onKickMulti(UserDataRes userDataRes) {

    }

    @Override
    public void onChatSendMessageFeedbackTips(int feedbackResult) {

    }

    @Override
    public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> chanelLiveStatus) {
        Logger2.info(this, "onQueryChannelLivingStatusRsp result=" + result +",chanelLiveStatus=" +chanelLiveStatus);

        // A non-zero result leaves the rows' live marks unchanged.
        if (result == 0) {
            mMyChannelAdapter.updateChecked(chanelLiveStatus);
        }
    }

    @Override
    public void onChannelKickoff(RoomInfoRes roomInfoRes) {

    }
}

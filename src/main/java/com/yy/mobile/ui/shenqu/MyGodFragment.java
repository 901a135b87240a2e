/*
 * Lists the shenqu items of the anchors the logged-in user follows, paged through pull-to-refresh
 * and a load-more scroll listener. Every query goes through reqQueryMyShenList. It checks network
 * and login first, then asks the shenqu core for a page and arms a 6-second RefreshDoneRunnable
 * timeout. The reply arrives in onQueryMyFollowList, which cancels that timeout and either shows
 * reload or merges the page through updateData. Login, logout and successful subscribe or
 * unsubscribe results reset to page 1 or show the empty state. The request and reply paths share
 * mPageNo, shouldClear and isLastPage.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ScrollPauseListener;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

/**
 * 我关注的大神
 */
public class MyGodFragment extends ShenquBaseFragment {

	private View fragmentView;
	PullToRefreshListView mListView;
	MyGodAdapter mAdapter;
	LoadMoreScrollListener mEndlessListScrollListener;
	/**
	 * Holds the next page to request. It is reset to 1 for a full reload and advanced in
	 * updateData after a page that is not the last.
	 */
	int mPageNo = 1;
    int mPageSize = 20;
    boolean isLastPage = false;
    private long loginUid;
	
    /**
     * When true, updateData empties the adapter before it adds the new page.
     */
    boolean shouldClear = true;
    
	public static MyGodFragment newInstance() {
		return new MyGodFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_common_listview, container,
				false);
		fragmentView = view;
		initListView(view);
		loginUid = CoreManager2.getAuthCore().getUserId();
		// With no network the first-page path still runs, so reqQueryMyShenList can show the
		// reload state. Only a user who is online and logged out gets the empty tip at once.
		if (!isNetworkAvailable() || isLogined()) {
			showLoading(view);
			initListFirstPageData();
		} else {
			showNoData(view, 0, R.string.list_empty_tips_my_god);
		}
		return view;
	}
	
	/**
	 * 登录成功后查询关注列表，显示结果
	 */
	@Override
	public void onLoginSucceed(long userId) {
		Logger2.info(this, "onLoginSucceed ok userId=" + userId);
		loginUid = userId;
		mPageNo = 1;
		shouldClear = true;
		// Going back to page 1 with shouldClear set replaces any list shown before the login.
		showLoading();
		reqQueryMyShenList(mPageNo, mPageSize);
	}
	
	@Override
	public void onLogout() {
		super.onLogout();
		showNoData(getView(), 0, R.string.list_empty_tips_my_god);
	}

	private void initListView(View view) {
		mListView = (PullToRefreshListView) view.findViewById(R.id.listViewMain);
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setScrollingWhileRefreshingEnabled(true);
		mListView.getRefreshableView().setDivider(null);
		mAdapter = new MyGodAdapter(view.getContext(), this);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new MyGodRefreshListener(this));
		// The load-more listener drives paging from the scroll position. Wrapping it in
		// ScrollPauseListener lets the image loader see the same scroll events.
		mEndlessListScrollListener = new LoadMoreScrollListener((StatusLayout)view.findViewById(R.id.status_root));
		mEndlessListScrollListener.setLoadMoreCallback(new MyGodLoadMoreCallback(this));
		mListView.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(), mEndlessListScrollListener));
	}

	private Handler hideLoadingHandler;
	private Runnable hideLoadingCb;

	/**
	 * At most one timeout is pending: a repeat call removes the queued RefreshDoneRunnable before
	 * posting a new one.
	 */
	private void showListStatusForTimeout() {
		if (hideLoadingHandler == null) {
			hideLoadingHandler = new Handler();
			hideLoadingCb = new RefreshDoneRunnable(this);
		} else {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
		}
		hideLoadingHandler.postDelayed(hideLoadingCb, 6000);
	}

	/**
	 * Clearing the handler reference makes the next showListStatusForTimeout create a fresh
	 * handler and runnable.
	 */
	private void hideListStatus() {
		hideStatus();
		if (hideLoadingHandler != null) {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
			hideLoadingHandler = null;
			hideLoadingCb = null;
		}
	}

	private void showDataLoadFail() {
		showReload();
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new ReloadClickListener(this);
	}

	/**
	 * 用于查询我的关注列表
	 * 可能分页加载，pageNo是页码，pageSize是每页的记录数
	 * 这里主要是控制和改变加载中状态
	 */
	final void reqQueryMyShenList(int pageNo, int pageSize) {
		if (!isNetworkAvailable() || !isLogined()) {
			// ListRefreshRunnable is posted 500 ms later in both the offline and the logged-out
			// case, before any status is chosen.
			new Handler().postDelayed(new ListRefreshRunnable(this), 500);
			
			boolean hideOldStatus = false;
			//没网络，且空列表，就显示加载失败，点击重新加载
			if (!isNetworkAvailable()) {
				// Offline with nothing loaded shows reload. Offline with items already shown keeps
				// the list and hides the status after 500 ms.
				if (ListUtils.isEmpty(mAdapter.getDetails())) {
					showReload(fragmentView, 0, 0);
				}else {
					hideOldStatus = true;
				}
			} else {//未登录
				showNoData(getView(), 0, R.string.list_empty_tips_my_god);
				showLoginDialog();
			}
			
			if (hideOldStatus) {
				new Handler().postDelayed(new HideStatusRunnable(this), 500);
			}
			return;
		}
		Logger2.info(this, "reqQueryMyShenList mPageNo=%d,mPageSize=%d", pageNo, pageSize);
		CoreManager2.getCore(IShenquCore.class).reqQueryMyFollowList(pageNo, pageSize);
		showListStatusForTimeout();
	}

	private synchronized void updateData(List<ShenquDetailMarshall> list, boolean isLastPage) {
		if (shouldClear) {
			mAdapter.getDetails().clear();
		}
		this.isLastPage = isLastPage;
		// Example: on page 1 with isEnd false, mPageNo becomes 2. With isEnd true it stays at 1,
		// so the next request asks for the same page.
		mPageNo = this.isLastPage ? mPageNo : mPageNo + 1;
		mAdapter.getDetails().addAll(list);
		mAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
		mEndlessListScrollListener.onLoadComplete();
	}
   
    @Override
    public void onQueryMyFollowList(int result, List<ShenquDetailMarshall> list, boolean isEnd) {
    	Logger2.info(this, "onQueryMyFollowList result=%d,list=%s,isEnd=%s", result, list, isEnd);
    	
    	// The timeout is cancelled before the result is checked, so a failure stops it as well as
    	// a success.
    	hideListStatus();
		if (result != 0) {
			// Both refresh indicators are closed here too, because updateData, which normally
			// closes them, is skipped on failure.
			mListView.onRefreshComplete();
			mEndlessListScrollListener.onLoadComplete();
			showReload();
		} else {
			updateData(list, isEnd);
			// The emptiness check runs after updateData, on the adapter's whole list rather than
			// on the received page.
			if (ListUtils.isEmpty(mAdapter.getDetails())) {//为空
				showNoData(R.drawable.nav_god, R.string.list_follow_god_empty_tips);
			}
		}
	}
    
	@Override
	public void onSubscribeResult(long anchorUid, boolean result) {
		Logger2.error(this, "onSubscribeResult success=" + result + ",anchorUid=" + anchorUid);
		if (result) {
			initListFirstPageData();//如果订阅成功则刷新
		}
	}

	@Override
	public void onUnSubscribeResult(long anthorUid, boolean result) {
		Logger2.error(this, "onUnSubscribeResult success=" + result + ",anchorUid=" + anthorUid);
		if (result) {
			initListFirstPageData();//如果取消订阅成功则刷新
		}
	}
	
	/**
	 * Common entry point for a full reload, used by onCreateView and by both subscribe callbacks.
	 */
	final void initListFirstPageData() {
		shouldClear = true;
		mPageNo = 1;
		reqQueryMyShenList(mPageNo, mPageSize);
	}
}

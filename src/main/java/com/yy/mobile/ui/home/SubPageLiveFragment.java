/*
 * Shows one live-stream sub-tab as a pull-to-refresh list whose pages come from ILiveCoreService.
 * Requests start from loadFirstPage, from helper listeners that are given this fragment, or from
 * the quiet update check in resumeLoad. Every reply lands in onPageInfo and is dropped unless its
 * dataCode and subDataCode match this tab. Refresh replies feed the adapter and advance pageNo.
 * Check replies are compared with mPreLiveList to decide whether to show the tappable update tip.
 * List, paging and menu state survive recreation through the saved-state bundle.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ScrollPauseListener;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.live.ILiveCoreService;
import com.garvato.core.live.INotifyLoadClient;
import com.garvato.core.live.ISubPageClient;
import com.garvato.core.live.gson.LivePage;
import com.garvato.core.live.gson.LiveInfo;
import com.garvato.core.live.gson.LiveTabInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SubPageLiveFragment extends BaseFragment implements INotifyLoadClient,ISubPageClient {
	LiveTabInfo mMenuInfo = new LiveTabInfo();
	/**
	 * Number of the next page to request: reset to 1 by loadFirstPage and incremented after each
	 * successful refresh reply, so after page 1 arrives it is 2.
	 */
	int pageNo = 1;
	/**
	 * Stays -1 when the arguments carry no sub-tab index.
	 */
	private int index = -1;
	/**
	 * False on a fresh instance so its first onResume skips the update check; true when restored
	 * from saved state.
	 */
	private boolean mResumeLoad;
	private ArrayList<LiveInfo> mLiveList = new ArrayList<LiveInfo>();
	private ArrayList<LiveInfo> mPreLiveList = new ArrayList<LiveInfo>();//上次拉取的列表，用于比较是否有更新
	private static final String LIVE_LIST = "live_list";
	private static final String PRE_LIVE_LIST = "PRE_LIVE_LIST";
	public final static String KEY_MENU_INFO = "key_menu_info";
	public final static String KEY_IS_LAST_PAGE = "KEY_IS_LAST_PAGE";
	public final static String KEY_PAGE_NO = "KEY_PAGE_NO";
	public final static String KEY_SUB_TAB_INDEX = "key_sub_tab_index";
	TextView mClickRefresh;

	Handler mHandler = new Handler();
	private Runnable mUpdateTimeTask = new HideClickRefreshTask(this);

	/**
	 * Arguments stored here are read back in onCreate, so a fragment recreated by the system gets
	 * the same tab.
	 */
	public static SubPageLiveFragment getInstance(LiveTabInfo pInfo,int subTabInfex) {
		SubPageLiveFragment frag = new SubPageLiveFragment();
		Bundle args = new Bundle();
		args.putParcelable(KEY_MENU_INFO, pInfo);
		args.putInt(KEY_SUB_TAB_INDEX, subTabInfex);
		frag.setArguments(args);
		return frag;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mResumeLoad = savedInstanceState != null;
        if(args != null) {
        	LiveTabInfo info = args.getParcelable(KEY_MENU_INFO);
        	// A missing parcelable keeps the empty default LiveTabInfo, so later dataCode reads do
        	// not hit null.
        	if(info != null) {
        		mMenuInfo = info;
        	}
        	index = args.getInt(KEY_SUB_TAB_INDEX, -1);
        }
    }

	/**
	 * Set on each new view so that only the first onPageScrollComplete afterwards loads or rebinds
	 * the list.
	 */
	private boolean mCreateView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		mCreateView = true;
		View view = inflater.inflate(R.layout.layout_subpage, group, false);
		mListView = (PullToRefreshListView) view.findViewById(R.id.subpage_listview);
		mClickRefresh = (TextView)view.findViewById(R.id.click_refresh);
		mClickRefresh.setVisibility(View.GONE);
		mClickRefresh.setOnClickListener(new SubPageRetryClickListener(this));
		mAdapter =  new LiveGridAdapter(this.getActivity());
		mAdapter.setHeaderInfo(mMenuInfo);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(mPullRefreshListener);
		StatusLayout statusLayout =(StatusLayout) view.findViewById(R.id.statusLayout);
		mEndlessListScrollListener = new LoadMoreScrollListener(statusLayout);
		mEndlessListScrollListener.setLoadMoreCallback(new SubPageLoadMoreListener(this));

		Logger2.d(this, "devuser, menuinfo + = " + mMenuInfo.tabName + "savedInstanceState = " + savedInstanceState);
		mListView.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(),mEndlessListScrollListener));
		// Restored values replace those from onCreate, including mMenuInfo, so the tab matches
		// what onSaveInstanceState wrote.
		if(savedInstanceState != null) {
			mLiveList = savedInstanceState.getParcelableArrayList(LIVE_LIST);
			mMenuInfo = savedInstanceState.getParcelable(KEY_MENU_INFO);
			pageNo = savedInstanceState.getInt(KEY_PAGE_NO, 1);
			isLastPage = savedInstanceState.getBoolean(KEY_IS_LAST_PAGE, false);
			mPreLiveList = savedInstanceState.getParcelableArrayList(PRE_LIVE_LIST);
		}
		return view;
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(LIVE_LIST, mLiveList);
        outState.putParcelable(KEY_MENU_INFO, mMenuInfo);
        outState.putBoolean(KEY_IS_LAST_PAGE, isLastPage);
        outState.putInt(KEY_PAGE_NO, pageNo);
        outState.putParcelableArrayList(PRE_LIVE_LIST, mPreLiveList);
        Logger2.info(this,"devuser, saving onSaveInstanceState menuinfo + = " + mMenuInfo.tabName+", mLiveList = "+mLiveList);
    }

	@Override
	public void onResume() {
		super.onResume();
		// After this first resume, every later resume also runs the quiet check, because the flag
		// is forced to true below.
		if(mResumeLoad) {
			resumeLoad();
		}
		Logger2.d(this, "onResume savedInstanceState mResumeLoad = " + mResumeLoad);
		mResumeLoad = true;
		setHeadTipTimeTask();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends a pull-to-refresh still spinning, so the list is not left refreshing when the page
		// comes back.
		if (mListView.isRefreshing()) {
			mListView.onRefreshComplete();
		}
		Logger2.d("zs ","onPause");
	}

	@Override
	public void onSelected(int position) {
		super.onSelected(position);
		Logger2.d(this, "devuser, onSelected position = "+position);
	}

	@Override
	public void onUnSelected(int position) {
		super.onUnSelected(position);
		Logger2.d(this, "devuser, onUnSelected position = "+position);
	}



	@Override
	public void onPageScrollComplete(int position) {
		super.onPageScrollComplete(position);
		Logger2.d(this, "devuser, onPageScrollComplete position = "+position+", menuinfo = "+mMenuInfo.tabName);
		// An empty list triggers a first-page load with the loading view. A restored list is only
		// handed back to the adapter, with no new request.
		if (mCreateView && CollectionUtils.isEmpty(mLiveList)) {
			loadFirstPage(true);
		} else if (mCreateView && !CollectionUtils.isEmpty(mLiveList)) {
			mAdapter.loadLives(mLiveList, true);
		}
		setHeadTipTimeTask();
		mCreateView = false;
	}


	public void resumeLoad() {
		// Without a network the check is skipped and nothing is sent.
		if(NetworkUtils2.isNetworkAvailable(getContext())) {
			// The quiet update check always asks for page one and leaves the paging position alone.
			CoreManager.getService(ILiveCoreService.class).reportLiveWithFlag(mMenuInfo.dataCode, mMenuInfo.subDataCode, 1, false);
		}
	}

	final void loadFirstPage(boolean showLoading) {
		// Reset before the request so the refresh reply counts from page 1 again.
		pageNo = 1;
		if(showLoading) {
			showLoading(getView(), 0, 0);
		}
		// Hides any pending update tip, since a full reload makes it stale.
		hideNewInfoRefresh();
		CoreManager.getService(ILiveCoreService.class).reportLive(mMenuInfo.dataCode, mMenuInfo.subDataCode, pageNo);
	}


	boolean isLastPage = false;
	private ArrayList<LiveInfo> lastdata = new ArrayList<LiveInfo>();
	private LoadMoreScrollListener mEndlessListScrollListener;
	PullToRefreshListView mListView;
	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> mPullRefreshListener = new SubPagePullRefreshListener(this);
	private LiveGridAdapter mAdapter;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger2.d(this, "devuser, onDestroyView menuinfo + = " + mMenuInfo.tabName);
		// Drops any pending tip task so it does not run after the view is gone.
		if(mUpdateTimeTask != null) {
			mHandler.removeCallbacks(mUpdateTimeTask);
		}
	}

	final void hideNewInfoRefresh() {
		mClickRefresh.setVisibility(View.GONE);
	}

	private void showNewInfoRefresh() {
		mClickRefresh.setVisibility(View.VISIBLE);
		// Each showing restarts the five-second delay.
		setHeadTipTimeTask();
	}

	/**
	 * @param isRefresh 为 false 时只检查列表是否有更新，不刷新显示
	 */
	@Override
	public void onPageInfo(int code, LivePage pageInfo, String dataCode, String subDataCode, boolean isRefresh) {
		if(mMenuInfo == null || CollectionUtils.isEmpty(dataCode) || CollectionUtils.isEmpty(subDataCode)) {
			Logger2.warn(this, "devuser, onPageInfo error, dataCode = "+dataCode+", subDataCode = "+subDataCode+", menuinfo = "+mMenuInfo);
			//在某些时候可能mMenuInfo已经为null
			return;
		}
		// Replies are delivered to every listening page, so a reply for another tab's codes is
		// ignored here.
		if(!dataCode.equals(mMenuInfo.dataCode) || !subDataCode.equals(mMenuInfo.subDataCode))
		{
			Logger2.d(this, "devuser, req is not sent by this page");
			return;
		}
		// Both loading indicators are stopped before branching, so even a failed reply ends the
		// spinner.
		mEndlessListScrollListener.onLoadComplete();
		mListView.onRefreshComplete();

		if (!isRefresh) {
			//成功
			if (code == 0 && pageInfo != null) {
				List<LiveInfo> nowList = pageInfo.liveList;
				if (mAdapter == null) {
					Logger2.error(this, "devuser, mAdapter = " + mAdapter);
					return;
				}
				List<LiveInfo> lastList = mPreLiveList;
				// No tip is shown until both lists have items. When mPreLiveList is empty, only a
				// refresh reply can fill it.
				if (!CollectionUtils.isEmpty(nowList) && !CollectionUtils.isEmpty(lastList)) {
					// Only the common prefix is compared. For example, with 20 new items and 15
					// old ones, the first 15 of each are passed to subtract, and the size of the
					// result is the number shown in the tip.
					int minSize = Math.min(nowList.size(), lastList.size());
					List<LiveInfo> tempNowList = nowList.subList(0, minSize);
					List<LiveInfo> tempLastList = lastList.subList(0, minSize);

					Collection<LiveInfo> diffData = CollectionUtils.subtract(tempNowList, tempLastList);
					int change = diffData.size();
					if (change > 0) {
						mClickRefresh.setText("有 " + change + " 个直播更新，请点击刷新");
						Logger2.info(this, "devuser, menu name  = " + mMenuInfo.tabName + " datachanged");
						showNewInfoRefresh();
					} else {
						Logger2.info(this, "devuser, menu name  = " + mMenuInfo.tabName + " no change");
					}
					// The baseline moves to this reply only after a comparison, so the next check
					// counts changes from here.
					mPreLiveList = pageInfo.liveList;
				}
			}
		}
		else   {
			// An empty or missing reply keeps the old baseline instead of wiping it.
			if(pageInfo != null && !CollectionUtils.isEmpty(pageInfo.liveList)) {
				mPreLiveList = pageInfo.liveList;
			}
            hideStatus();

			Logger2.info(this,"devuser, onPageInfo, dataCode = "+dataCode+", subDataCode = "+subDataCode+", menuinfo = "+mMenuInfo);
			Logger2.info(this,"devuser, onPageInfo, code = "+code+", data = "+pageInfo);
			// 成功
			if (code == 0 && pageInfo != null) {
				// The adapter decides from isFirstPage whether to replace or append, and mLiveList
				// is then taken from the adapter so saved state matches what is shown.
				pageNo++;
				isLastPage = pageInfo.isLastPage();
				mAdapter.loadLives(pageInfo.liveList, pageInfo.isFirstPage());
				mLiveList = mAdapter.getLiveList();
			} else if (pageInfo == null) {
				// 异常
				if (CollectionUtils.isEmpty(mAdapter.getLiveList())) {
					onFirstPageInfoError();
				} else {
					showPageError(0);
					checkNetToast();
				}
			} else if (pageInfo.isFirstPage()) {
				onFirstPageInfoError();
			} else {
				showPageError(0);
			}
		}
	}

	private int getDiffCount(List<LiveInfo> oldList, List<LiveInfo> newList) {
		if (CollectionUtils.isEmpty(oldList) || CollectionUtils.isEmpty(newList)) {
			return 0;
		}

		List<LiveInfo> diffList = new ArrayList<LiveInfo>();
		diffList.addAll(oldList);
		for (LiveInfo info : newList) {
			if (newList.contains(info)) {
				diffList.remove(info);
			}
		}

		return diffList.size();
	}

	@Override
	public void onNotifyLoad(boolean on) {
		Logger2.info(this,"devuser, onNotifyLoad load = "+on);
		// Only a true signal starts the quiet update check; false is just logged.
		if(on) {
			resumeLoad();
		}
	}


	private void onFirstPageInfoError() {
		showReload();
	}

	@Override
	public View.OnClickListener getLoadListener() {
		// A new listener is built on each call, each bound to this fragment.
		return new SubPageReloadClickListener(this);
	}



	@Override
	public View.OnClickListener getLoadMoreListener() {
		return new SubPageLoadClickListener(this);
	}

	private void setHeadTipTimeTask() {
		if(mUpdateTimeTask != null) {
			// Removing the pending run first means repeated calls restart the five-second delay
			// instead of queuing several runs.
			mHandler.removeCallbacks(mUpdateTimeTask);
		}
		mHandler.postDelayed(mUpdateTimeTask, 5*1000);

	}
}

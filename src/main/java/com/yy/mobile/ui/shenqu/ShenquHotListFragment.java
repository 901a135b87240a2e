/*
 * Shows a ranked list of hot items in a pull-to-refresh list, fetched from IShenquCore in pages of
 * 20. Results come back through onQueryShenquHotRank and onQueryShenquHotRankError. onCreateView
 * builds the list, requests page 1 and shows the loading state. The refresh, load-more and retry
 * listeners are bound to this fragment and go through reqQueryShenquHotRank again. mPageNo,
 * isLastPage and shouldClear are shared by the request side and the callbacks, and each successful
 * reply sets the next page number and whether old rows are cleared before new ones are appended.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ScrollPauseListener;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

public class ShenquHotListFragment extends ShenquBaseFragment {
	private PullToRefreshListView mListView;
	ShenquHotListAdapter mAdapter;
	LoadMoreScrollListener mEndlessListScrollListener;
	/**
	 * Number of the next page to request; it starts at 1 and grows only after a successful reply
	 * that was not the last page.
	 */
	int mPageNo=1;
	private static final int pageSize=20;
	private static final int MaxCount=3*pageSize;
	boolean isLastPage=false;
	boolean shouldClear=false;
	
	public static ShenquHotListFragment newInstance(){
		return new ShenquHotListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.shenqu_fragment_hot_list, container,false);
		initListView(rootView);
		mPageNo = 1;
		reqQueryShenquHotRank(mPageNo,pageSize);
		showLoading(rootView);
		return rootView;
	}

	//----------------Pull to Refresh----------------------
	private void initListView(View rootView) {
		mListView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_listview);
		mListView.setMode(Mode.PULL_FROM_START);
		mListView.setScrollingWhileRefreshingEnabled(true);
		mAdapter=new ShenquHotListAdapter(this,getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new ShenquHotRefreshListener(this));
		mEndlessListScrollListener = new LoadMoreScrollListener((StatusLayout)rootView.findViewById(R.id.status_layout));
		mEndlessListScrollListener.setLoadMoreCallback(new ShenquHotLoadMoreListener(this));
		// The list takes a single scroll listener, so the load-more listener is handed in wrapped
		// inside ScrollPauseListener together with the ImageLoader instance.
		mListView.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(), mEndlessListScrollListener));
	}


	final void reqQueryShenquHotRank(int reqPageNo, int pageSize){
		IShenquCore shenquCore=CoreManager2.getCore(IShenquCore.class);
		shenquCore.reqQueryShenquHotRank(reqPageNo,pageSize);
		hideStatus();
		Logger2.debug(this, "reqQueryShenquHotRank reqPageNo=%d,pageSize=%d", reqPageNo,pageSize);
	}

	@Override
	public void onQueryShenquHotRank(long result,List<ShenquDetailMarshall> returnList,boolean isEnd){
		hideStatus();
		// Both indicators are stopped before the result is checked, so neither pull-to-refresh nor
		// load-more keeps spinning after a failed reply.
		mListView.onRefreshComplete();
		mEndlessListScrollListener.onLoadComplete();
		if(result==0){
			if (shouldClear) {
				mAdapter.getItems().clear();
			}
			isLastPage=isEnd;
			// The page counter advances only while more pages remain. With mPageNo 2 and isEnd
			// false the next request is page 3; with isEnd true it stays at 2.
			mPageNo=isLastPage?mPageNo:mPageNo+1;
			mAdapter.getItems().addAll(returnList);
			mAdapter.notifyDataSetChanged();
			// An empty adapter after appending means there is nothing at all to show. A non-empty
			// adapter with an empty page means this page added nothing, which is reported as a
			// page error over the existing rows.
			if (mAdapter.getCount()==0) {
				showNoData();
			} else if(ListUtils.isEmpty(returnList)){
				showPageError(0);
			}
		}else if (mAdapter.getCount()>0){
			showPageError(0);
		}else {
			showDataLoadFail();
		}
		Logger2.debug(this,"onQueryShenquHotRank result=%d,listSize=%d,nextPageNo=%d,isEnd=%s",result,returnList.size(),mPageNo,String.valueOf(isEnd));
	}

	@Override
	public void onQueryShenquHotRankError(EntError error) {
		mEndlessListScrollListener.onLoadComplete();
		mListView.onRefreshComplete();
		// The error callback keeps any loaded rows and shows the reload view only for an empty
		// list.
		if (mAdapter.getItems().isEmpty()) {
			showDataLoadFail();
		}
	}

	private void showDataLoadFail() {
		showReload();
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new ShenquRetryClickListener(this);
	}

	@Override
	public View.OnClickListener getLoadMoreListener() {
		// Load-more retries use the same click listener as a full reload.
		return getLoadListener();
	}

	
}

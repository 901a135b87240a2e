/*
 * Lists other performances of the same song as the current item. The song name comes from the
 * hosting ShenquDisplayActivity, or later from changeDetail or onQueryShenquInfo; it becomes the
 * list title and is sent to IShenquCore as one unpaged request. The reply arrives in
 * onQueryShenquSameSongPlay, which replaces the rows and marks the list as finished. A 6-second
 * SameSongRefreshDoneTask is armed before each request and cancelled when the reply arrives, and
 * the two handler fields carry that timer between those steps.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

public class ShenquSameSongFragment extends ShenquBaseFragment implements ShenquDetailChangeListener {


	PullToRefreshListView mListView;
	SameSongAdapter mAdapter;
	LoadMoreScrollListener mEndlessListScrollListener;
	ShenquDetailClickListener mshenquItemListener;
	/**
	 * Starts true and is set true again for every new song, so each reply replaces the rows rather
	 * than adding to them.
	 */
	boolean shouldClear=true;
	String songName;
	private View mHeadView;
	private TextView listTitle;
	boolean isLastPage=false;
	private Handler hideLoadingHandler;
	private Runnable hideLoadingCb;


	public static ShenquSameSongFragment newInstance() {
		return new ShenquSameSongFragment();
	}

	public void setShenquItemListener(ShenquDetailClickListener listener) {
		mshenquItemListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.shenqu_fragment_hot_list, container, false);
		// The header is inflated without a parent so it can be attached to the ListView as a
		// header view.
		mHeadView=inflater.inflate(R.layout.shenqu_list_header_category,null,false);
		View titleContainer=mHeadView.findViewById(R.id.title_container);
		titleContainer.setVisibility(View.VISIBLE);
		listTitle=(TextView)titleContainer.findViewById(R.id.tv_title);
		initListView(rootView);
		// Requires the host to be ShenquDisplayActivity; if it has no current item, no request is
		// made and the list stays empty.
		initSameSongData(getActivity(ShenquDisplayActivity.class).getShenquInfo());
		return rootView;
	}

	private void initSameSongData(ShenquDetailMarshall info) {
		// A null detail does nothing, so the title, the rows and any pending request are left as
		// they were.
		if (info!=null) {
			shouldClear=true;
			songName=info.songname;
            listTitle.setText(songName);
			showLoading(getView());
			reqQueryShenquSameSongPlay(songName);
		}		
	}

	private void initListView(View view) {
		mListView = (PullToRefreshListView)view.findViewById(R.id.refresh_listview);
		mListView.setMode(Mode.PULL_FROM_START);
		mListView.setScrollingWhileRefreshingEnabled(true);
		mAdapter = new SameSongAdapter(this,getActivity());
		// The header is added before setAdapter, because ListView on older Android versions
		// requires that order for header views to appear.
		mListView.getRefreshableView().addHeaderView(mHeadView);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new SameSongRefreshListener(this));
		mEndlessListScrollListener = new LoadMoreScrollListener((StatusLayout)view.findViewById(R.id.status_layout));
		mEndlessListScrollListener.setLoadMoreCallback(new SameSongLoadMoreListener(this));
		mListView.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(), mEndlessListScrollListener));
	}

	private void showListStatusForTimeout() {
		// The handler and task are created on the first request. A repeated request removes the
		// earlier timer, so only one 6000 ms timeout is queued at a time.
		if (hideLoadingHandler == null) {
			hideLoadingHandler = new Handler();
			hideLoadingCb = new SameSongRefreshDoneTask(this);
		} else {
			hideLoadingHandler.removeCallbacks(hideLoadingCb);
		}
		hideLoadingHandler.postDelayed(hideLoadingCb, 6000);
	}
	
	private void hideListStatus() {
		hideStatus();
		// Nulling both fields after removing the callback forces the next request to create a
		// fresh handler and task.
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
		return new SameSongReloadClickListener(this);
	}


	final void reqQueryShenquSameSongPlay(String songName) {
		// The timeout is armed before the request goes out.
		showListStatusForTimeout();
		IShenquCore shenquCore=CoreManager2.getCore(IShenquCore.class);
		shenquCore.reqQueryShenquSameSongPlay(songName);
		Logger2.debug(this,"reqQueryShenquSameSongPlay songName=%s",songName);
	}

	@Override
	public void onQueryShenquSameSongPlay(long result,List<ShenquDetailMarshall> returnList){
		hideListStatus();
		// Rows are cleared and the returned list added before the result code is checked, so this
		// happens on failure as well.
		if (shouldClear) {
			mAdapter.getItems().clear();
		}
    	// Same-song replies are not paged, so every reply marks the list as complete and load-more
    	// has nothing further to fetch.
    	isLastPage=true;
		mAdapter.getItems().addAll(returnList);
		mAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
		mEndlessListScrollListener.onLoadComplete();
		if(result==0) {
			if (ListUtils.isEmpty(mAdapter.getItems())) {
				showNoData();
			}
		}else {
			// A non-zero result shows the reload view even if rows were just added above.
			showDataLoadFail();
		}
		Logger2.debug(this,"onQueryShenquSameSongPlay result=%d,returnListSize=%d,currentListSize=%d,shouldClear=%s",result,returnList.size(),mAdapter.getItems().size(),shouldClear);
	}

	@Override
	public void changeDetail(ShenquDetailMarshall shenquinfo) {
		// Scrolls back to the first position before loading the new song, so the fresh rows start
		// at the top.
		mListView.requestFocusFromTouch();
		mListView.getRefreshableView().setSelection(0);
		initSameSongData(shenquinfo);
	}


	@Override
	public void onQueryShenquInfo(long result, ShenquDetailMarshall info) {
		// info.resId is read for the log before result is checked, so info must not be null here.
		Logger2.debug(this,"onQueryShenquInfo result=%d,shenqu_id=%d",result,info.resId.longValue());
		if (result==0) {
			initSameSongData(info);
		}
	}

}

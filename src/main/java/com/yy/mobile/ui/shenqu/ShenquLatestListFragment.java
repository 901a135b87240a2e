/*
 * Shows the latest items in a pull-to-refresh list with sticky section headers, requesting pages
 * of 20 from IShenquCore and appending each successful reply in onQueryShenquLatestRank. Every
 * request hides the status view and arms a 5-second LatestRefreshDoneTask. Any reply, success or
 * failure, cancels that task and drops its handler, so the task runs only when no reply comes in
 * time. The callback advances mPageNo and isLastPage, and the refresh and load-more listeners read
 * them when they call reqQueryShenquLatestRank again. Item and header clicks are accepted but do
 * nothing, and the sticky header is made fully opaque whenever it changes.
 */
package com.yy.mobile.ui.shenqu;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.StickyListHeadersPullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ScrollPauseListener;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.stickyListHeaders.OnHeaderClickListener;
import com.yy.mobile.ui.widget.stickyListHeaders.OnStickyHeaderChangedListener;
import com.yy.mobile.ui.widget.stickyListHeaders.OnStickyHeaderOffsetChangedListener;
import com.yy.mobile.ui.widget.stickyListHeaders.StickyListHeadersListView;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

public class ShenquLatestListFragment extends ShenquBaseFragment implements AdapterView.OnItemClickListener, OnHeaderClickListener,
        OnStickyHeaderOffsetChangedListener,
        OnStickyHeaderChangedListener {
    StickyListHeadersPullToRefreshListView stickyList;
    ShenquDetailAdapter2 mAdapter;
    LoadMoreScrollListener mEndlessListScrollListener;
    /**
     * Next page to request, advanced by the reply callback only while isEnd is false.
     */
    int mPageNo=1;
    private static final int pageSize=20;
    private static final int MaxCount=10*pageSize;
    boolean isLastPage=false;
    boolean shouldClear=false;

    /**
     * The handler and its task exist only while a request is pending. hideLoadingForTimeout
     * creates them and hideListStatus resets both to null.
     */
    private Handler hideLoadingHandler;
    private Runnable hideLoadingCb;


    public static ShenquLatestListFragment newInstance() {
        return new ShenquLatestListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shenqu_fragment_latest_list, container,false);
        initListView(rootView);
        mPageNo = 1;
        reqQueryShenquLatestRank(mPageNo,pageSize);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int i, long id) {

    }

    private ImageView timeClock;

    private void initListView(View rootView) {
    	timeClock=(ImageView) rootView.findViewById(R.id.iv_time_clock);
        stickyList = (StickyListHeadersPullToRefreshListView)rootView.findViewById(R.id.sticky_refresh_listview);
        mAdapter = new ShenquDetailAdapter2(getActivity());
        stickyList.setAdapter(mAdapter);
        stickyList.setOnItemClickListener(this);
        stickyList.setMode(Mode.PULL_FROM_START);
        stickyList.setScrollingWhileRefreshingEnabled(true);
        stickyList.setShowViewWhileRefreshing(true);
        stickyList.setOnRefreshListener(new LatestRefreshListener(this));
        mEndlessListScrollListener = new LoadMoreScrollListener((StatusLayout)rootView.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setLoadMoreCallback(new LatestLoadMoreListener(this));
        // The list takes one scroll listener, so the load-more listener is wrapped inside
        // ScrollPauseListener along with the ImageLoader instance.
        stickyList.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(), mEndlessListScrollListener));
        
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
    }

    // hides the status now and again after 5 seconds if no answer has come
    private void hideLoadingForTimeout() {
        hideStatus();
        // The handler and task are built lazily for the first pending request. On a repeated
        // request the earlier timer is removed first, so only one 5000 ms timeout is queued at a
        // time.
        if (hideLoadingHandler == null) {
            hideLoadingHandler = new Handler();
            hideLoadingCb = new LatestRefreshDoneTask(this);
        } else {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
        }
        hideLoadingHandler.postDelayed(hideLoadingCb, 5000);
    }

	final void reqQueryShenquLatestRank(int reqPageNo, int pageSize) {
		IShenquCore shenquCore=CoreManager2.getCore(IShenquCore.class);
		shenquCore.reqQueryShenquLatestRank(reqPageNo,pageSize);
		Logger2.debug(this,"reqQueryShenquLatestRank reqPageNo=%d,pageSize=%d",reqPageNo,pageSize);
		// The timeout is armed after the request is sent; a reply that arrives later removes it
		// through hideListStatus.
		hideLoadingForTimeout();
	}

    @Override
    public void onQueryShenquLatestRank(long result, List<ShenquDetailMarshall> returnList, boolean isEnd){
        // Cancelling the timeout first means the pending LatestRefreshDoneTask does not run once a
        // reply has arrived.
        hideListStatus();
        if(result==0){
            if (shouldClear) {
                mAdapter.getItems().clear();
            }
            isLastPage=isEnd;
            // For example, mPageNo 3 with isEnd false gives 4 for the next load-more, while isEnd
            // true leaves it at 3.
            mPageNo=isLastPage?mPageNo:mPageNo+1;            
            mAdapter.getItems().addAll(returnList);
            mAdapter.notifyDataSetChanged();
            stickyList.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            // The no-data view appears only when the list is still empty after appending, so an
            // empty later page leaves the earlier rows in place.
            if (ListUtils.isEmpty(mAdapter.getItems())) {
				showNoData();
			}
        }else {
            stickyList.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            showDataLoadFail();
        }
        Logger2.debug(this,"onQueryShenquLatestRank result=%d,nextPageNo=%d,listSize=%d",result,mPageNo,returnList.size());
    }

    private void hideListStatus() {
        hideStatus();
        // Nulling both fields after removing the callback makes the next request build a fresh
        // handler and task instead of reusing these.
        if (hideLoadingHandler != null) {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
            hideLoadingHandler = null;
            hideLoadingCb = null;
        }
    }

    /**
     * TargetApi marks these callbacks as using Honeycomb-level APIs; View.setAlpha below needs
     * that level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        header.setAlpha(1.0F);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new LatestReloadClickListener(this);
    }
    private void showDataLoadFail() {
        showReload();
    }
}

/*
 * Shows the signed-in user's favourite songs as a paged pull-to-refresh list. Every load goes
 * through reqQuerySongFavor, which asks IShenquCore for one page; the reply arrives later in
 * onQueryShenquFavorList, which passes it to updateData. Three fields tie the request to its
 * reply: callers set shouldClear, and reset mPageNo to 1 when restarting, before requesting;
 * updateData reads shouldClear to replace or append, and advances mPageNo unless the page was the
 * last. Each request also starts a 6-second timer that shows the reload view if no reply comes,
 * and the reply cancels it.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.ui.shenqu.ShenquBaseFragment;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

public class FavorSongFragment extends ShenquBaseFragment {

    ShenquDetailAdapter mAdapter;
    PullToRefreshListView mListView;
    LoadMoreScrollListener mEndlessListScrollListener;

    /**
     * The next page to request, starting at 1; only updateData advances it, and restarting callers
     * reset it to 1.
     */
    int mPageNo = 1;
    int mPageSize = 20;
    /**
     * Set from the reply's isEnd; while true, the scroll listener's load-more callback sends no
     * request.
     */
    boolean isLastPage = false;

    /**
     * Read by updateData when the reply arrives: true replaces the list, false appends the page to
     * it.
     */
    boolean shouldClear = true;
    
    /*
     * 超时显示loading 使用
     */
    private Handler hideLoadingHandler;
    /**
     * Shows the reload view; it is created with its handler in showListStatusForTimeout and
     * dropped when a reply arrives.
     */
    private Runnable hideLoadingCb;
    
    /**
     * The uid in effect at the first load; onLoginSucceed reloads only when a different uid logs
     * in, and it stays 0 if the view was created offline.
     */
    private long loginUid;

    public static FavorSongFragment newInstance() {
        FavorSongFragment fragment = new FavorSongFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favor_song, container, false);
        initListView(view);
        // Offline, no request is sent and the reload view is shown at once.
        if (!isNetworkAvailable()) {
            showReload(view,0,0);
        }else{
            loginUid = CoreManager2.getInstance().getUserId();
            reqQuerySongFavorLoading(view);
        }
        return view;
    }

    private void initListView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.favor_song_listview);
        // Only the pull-down gesture is enabled; further pages come from the scroll listener
        // reaching the end of the list.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mAdapter = new ShenquDetailAdapter(view.getContext());
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and replaces the list when the reply arrives.
                mPageNo = 1;
                shouldClear = true;
                reqQuerySongFavor(mPageNo, mPageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                shouldClear = false;
                reqQuerySongFavor(mPageNo, mPageSize);
            }
        });

        mEndlessListScrollListener = new LoadMoreScrollListener((StatusLayout) view
                .findViewById(R.id.status_view));
        mEndlessListScrollListener.setLoadMoreCallback(new Runnable() {

            @Override
            public void run() {
                // After the last page, reaching the end of the list sends no further request.
                if (!isLastPage && mListView != null) {
                    shouldClear = false;
                    reqQuerySongFavor(mPageNo, mPageSize);
                }
            }
        });
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }
    
    /**
     * Uses getView(), so it only works once onCreateView has returned a view; the callbacks below
     * use it to reload with the loading view.
     */
    final void reqQuerySongFavorLoading(){
        reqQuerySongFavorLoading(getView());
    }
    private void reqQuerySongFavorLoading(View view) {
        showLoading(view);
        reqQuerySongFavor(mPageNo, mPageSize);
    }

    final void reqQuerySongFavor(int pageNo, int pageSize) {
        int hintVisibility = View.GONE;
        // Online and logged in: send the request and arm the timeout. Otherwise no request is
        // sent, the refresh spinner is stopped after half a second, and the state shown depends on
        // the case: logged out gives the empty view and the login dialog, offline with an empty
        // list gives reload, offline with items keeps the list and shows a network hint.
        if (isNetworkAvailable() && isLogined()) {
            Logger.info(this,"reqQuerySongFavor mPageNo=%d,mPageSize=%d",pageNo,pageSize);
            CoreManager2.getCore(IShenquCore.class).reqQueryShenquFavorList(CoreManager2.getInstance().getUserId(),pageNo,pageSize);
            showListStatusForTimeout();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 500);
            if (isNetworkAvailable()) {
                showNoData(getView(),0,R.string.detailList_list_empty);
                showLoginDialog();
            } else {
                if (ListUtils.isEmpty(mAdapter.getDetailList())) {
                    showReload();
                } else {
                    hintVisibility = View.VISIBLE;
                }
            }

            // the list still has data, so only a network hint is shown
            if (hintVisibility == View.VISIBLE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again when the delay ends, since the list may have been emptied
                        // meanwhile.
                        if (!ListUtils.isEmpty(mAdapter.getDetailList())) {
                            showNetworkErr();
                        }
                    }
                }, 500);
            }
        }
    }
    
    /**
     * The first call creates the handler and callback; later calls remove the pending callback
     * first, so only one 6000 ms timeout is pending, counted from the latest request.
     */
    private void showListStatusForTimeout() {
        if (hideLoadingHandler == null) {
            hideLoadingHandler = new Handler();
            hideLoadingCb = new Runnable() {
                @Override
                public void run() {
                    showDataLoadFail();
                }
            };
        } else {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
        }
        hideLoadingHandler.postDelayed(hideLoadingCb, 6000L);
    }

    private void showDataLoadFail() {
        showReload();
    }

    @Override
    public void onQueryShenquFavorList(int result, List<ShenquDetailMarshall> list, boolean isEnd)
    {
        Logger.info(this,"onQueryShenquFavorList result=%d,list=%s,isEnd=%s",result, list, isEnd);
        hideStatus();
        // Cancelling and nulling both fields makes the next request build a fresh timer.
        if (hideLoadingHandler != null) {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
            hideLoadingHandler = null;
            hideLoadingCb = null;
        }
        // A result of 0 means success; any other value stops both loading indicators and shows the
        // reload view without touching the list.
        if (result == 0) {
            updateData(list, isEnd);
            // Checked after merging, so an empty first page, or a cleared list with no new items,
            // shows the no-data view.
            if (ListUtils.isEmpty(mAdapter.getDetailList())) {
                showNoData(View.VISIBLE, R.string.note_no_list);
            }
        } else {
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            showReload();
        }
    }

    /**
     * Example: first load page 1 with isEnd false clears, adds 20 items and sets mPageNo to 2; a
     * load-more then appends page 2, and if isEnd is true mPageNo stays 2 and isLastPage blocks
     * further load-more.
     */
    private synchronized void updateData(List<ShenquDetailMarshall> list, boolean isEnd) {
        if (shouldClear) {
            mAdapter.getDetailList().clear();
        }
        isLastPage = isEnd;
        if (!isLastPage){
            mPageNo++;
        }
        mAdapter.getDetailList().addAll(list);
        mAdapter.notifyDataSetChanged();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();

    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Reload restarts from page 1 and clears the list, so earlier pages are fetched
                // again after a failed load-more.
                mPageNo = 1;
                shouldClear = true;
                reqQuerySongFavor(mPageNo, mPageSize);
            }
        };
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // A repeated login by the same uid keeps the current list.
        if (loginUid != uid) {
            loginUid = uid;
            mPageNo = 1;
            shouldClear = true;
            reqQuerySongFavorLoading();
        }
    }


    @Override
    public void onAddShenquFavor(int result, long shenquId) {
        Logger.info(this, "onAddShenquFavor");
        // A successful add elsewhere changes the favourites, so the list is fetched again from
        // page 1 under the loading view.
        if (result == 0) {
            mPageNo=1;
            shouldClear = true;
            reqQuerySongFavorLoading();
        }
    }
    @Override
    public void onCancelShenquFavor(int result, long shenquId) {
        Logger.info(this, "onCancelShenquFavor");
        // Same reload as after an add, since removing a favourite changes the pages too.
        if (result == 0) {
            mPageNo=1;
            shouldClear = true;
            reqQuerySongFavorLoading();
        }
    }

}

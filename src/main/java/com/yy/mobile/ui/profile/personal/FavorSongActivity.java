/*
 * Lists the user's favourite songs with pull-to-refresh and paged loading, twenty per page.
 * reqQuerySongFavorLoading shows the loading view and calls reqQuerySongFavor. Online, that asks
 * the shenqu core for the current page and arms a six-second fallback; offline or logged out, it
 * replays the list held by FavorSongCache through the normal response handler.
 * onQueryShenquFavorList cancels the fallback and, on success, updateData clears or appends,
 * caches the batch and advances the page. Login changes and a successful add or cancel reset to
 * page 1 and reload.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ScrollPauseListener;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.shenqu.ShenquBaseActivity;
import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

/**
 * 收藏的神曲
 */
public class FavorSongActivity extends ShenquBaseActivity {

    ShenquDetailAdapter mAdapter;
    PullToRefreshListView mListView;
    int mPageNo = 1;
    int mPageSize = 20;
    boolean isLastPage = false;
    boolean shouldClear = true;
    /**
     * 下拉&滑动拉取更多
     */
    LoadMoreScrollListener mEndlessListScrollListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_song);
        initTitleBar();
        initListView();
        // Kept so onLoginSucceed reloads only for a different user.
        loginUid = CoreManager2.getAuthCore().getUserId();
        reqQuerySongFavorLoading();
    }

    private void initTitleBar() {
        SubManager.getInstance().creatSubFragment(this);
        SimpleTitleBar mTitleBar = (SimpleTitleBar) findViewById(R.id.simpleTitleBar);
        mTitleBar.setLeftButton(R.drawable.icon_back, new FavorSongBackClickListener(this));
        mTitleBar.setTitle("收藏的神曲");
        mTitleBar.setRightButton(R.drawable.icon_sub_manager, new FavorSongSubClickListener(this));
        addDefaultTriggerView(mTitleBar.getCenterView());
    }


    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mAdapter = new ShenquDetailAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new ScrollPauseListener(ImageLoader.getInstance(), mEndlessListScrollListener));
        mListView.setOnRefreshListener(new FavorSongRefreshListener(this));
        StatusLayout statusLayout = (StatusLayout) findViewById(R.id.status_layout);
        mEndlessListScrollListener = new LoadMoreScrollListener(statusLayout);
        mEndlessListScrollListener.setLoadMoreCallback(new FavorSongActivityLoadListener(this));
        mListView.setOnScrollListener(mEndlessListScrollListener);

    }


    final void reqQuerySongFavor(final int pageNo, final int pageSize) {
        if (!isNetworkAvailable() || !isLogined()) {
            // Both offline branches post the refresh-done task half a second later.
            boolean hasData = false;
            new Handler().postDelayed(new FavorSongActivityRefreshDoneTask(this), 500);
            if (FavorSongCache.getInstance().getCachedList() != null) {
                // Replays with err 0 and isEnd false, so updateData clears the list, caches the
                // same list again and advances mPageNo.
                shouldClear = true;
                onQueryShenquFavorList(0, FavorSongCache.getInstance().getCachedList(), false);
                hasData = true;
            } else {
                showReload(R.drawable.img_data_fail, R.string.str_toast_operation_error);
            }
            // Status is hidden half a second later only when cached data was shown; otherwise the
            // reload view stays.
            if (hasData) {
                new Handler().postDelayed(new FavorSongActivityHideStatusTask(this), 500);
            }
        } else {
            Logger2.info(this, "reqQuerySongFavor mPageNo=%d,mPageSize=%d", pageNo, pageSize);
            // Asks for the logged-in user's favourites; the answer arrives in
            // onQueryShenquFavorList.
            CoreManager2.getCore(IShenquCore.class).reqQueryShenquFavorList(CoreManager2.getAuthCore().getUserId(), pageNo, pageSize);
            showListStatusForTimeout();
        }
    }

    private synchronized void updateData(List<ShenquDetailMarshall> detailList, final boolean isEnd) {
        if (shouldClear) {
            // Clears only when shouldClear is set; otherwise the batch is appended to the rows
            // already shown.
            mAdapter.getDetailList().clear();
        }
        // Caches the received batch, not the accumulated adapter list.
        FavorSongCache.getInstance().cacheList(detailList);
        isLastPage = isEnd;
        // Advances only when more remain: page 1 with isEnd false makes the next request page 2,
        // while a last page keeps mPageNo.
        if (!isLastPage) {
            mPageNo += 1;
        }
        mAdapter.getDetailList().addAll(detailList);
        mAdapter.notifyDataSetChanged();

        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
    }

    @Override
    public void onQueryShenquFavorList(int err, List<ShenquDetailMarshall> detailList, boolean isEnd) {
        Logger2.info(this, "onQueryShenquFavorList result=%d,list=%s,isEnd=%s", err, detailList, isEnd);
        hideStatus();
        // Cancels the pending fallback so it cannot fire after this answer; the next request
        // creates a new one.
        if (hideLoadingHandler != null) {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
            hideLoadingHandler = null;
            hideLoadingCb = null;
        }
        if (err != 0) {
            // On error the list is left untouched, but the pull and load-more indicators are both
            // ended before the reload view shows.
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            showDataLoadFail();
        } else {
            updateData(detailList, isEnd);
            // Checks the whole adapter list, so an empty appended page does not show the empty
            // state while earlier rows remain.
            if (ListUtils.isEmpty(mAdapter.getDetailList())) {
                showNoData(0, R.string.str_no_data);
            }
        }
    }

    private void showDataLoadFail() {
        showReload();

    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new FavorSongActivityReloadClickListener(this);
    }

    private long loginUid;

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        if (loginUid != uid) {
            loginUid = uid;
            // Resets paging and clearing so the new user's list replaces the old one from page 1.
            mPageNo = 1;
            isLastPage = false;
            shouldClear = true;
            reqQuerySongFavorLoading();
        }
    }

    /**
     * 下拉刷新时如果不执行完请求一段时间就结束刷新
     */
    private Handler hideLoadingHandler;
    private Runnable hideLoadingCb;

    private void showListStatusForTimeout() {
        // 6 秒之后强制刷新列表状态
        if (hideLoadingHandler == null) {
            hideLoadingHandler = new Handler();
            hideLoadingCb = new FavorSongActivityTimeoutTask(this);
        } else {
            // Drops a pending fallback so only the latest request is timed.
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
        }
        hideLoadingHandler.postDelayed(hideLoadingCb, 6000);
    }

    @Override
    public void onAddShenquFavor(int code, long shenquId) {
        Logger2.info(this, "onAddShenquFavor");
        /**
         * 添加成功后
         * --重新拉取
         */
        if (code == 0) {
            // After a successful add, paging restarts and the list is refetched from page 1.
            mPageNo = 1;
            shouldClear = true;
            reqQuerySongFavorLoading();
        }
    }

    @Override
    public void onCancelShenquFavor(int code, long shenquId) {
        Logger2.info(this, "onCancelShenquFavor");
        /**
         * 取消成功后
         * --重新全量拉取
         */
        if (code == 0) {
            // Likewise after a successful cancel; a failed one changes nothing.
            mPageNo = 1;
            shouldClear = true;
            reqQuerySongFavorLoading();
        }
    }

    final void reqQuerySongFavorLoading() {
        // The loading view shows even offline; the offline branch of reqQuerySongFavor then shows
        // the reload view or posts a task to hide the status.
        showLoading();
        reqQuerySongFavor(mPageNo, mPageSize);
    }
}

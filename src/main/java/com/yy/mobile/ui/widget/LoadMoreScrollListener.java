/*
 * Turns list scrolling into paged loads. onScroll records whether the last visible row is near the
 * end, and when scrolling stops there onScrollStateChanged asks the callback for more, if the
 * callback allows it. A loading flag blocks further requests until onLoadComplete or resetState
 * clears it. The status layout shows its loading row while a load runs, and hides it on completion
 * or when the list scrolls away from the end.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.yy.mobile.util.log.Logger2;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    /**
     * How many rows from the end still count as near the end.
     */
    private int threshold = 1;
    private boolean nearEnd;
    /**
     * True from the start of a load until onLoadComplete or resetState, which keeps a second
     * request from starting in the meantime.
     */
    private boolean loading = false;
    private View footerView;
    private ListView listView;
    private ViewGroup container;
    private LoadMoreCallback loadMoreCallback;

    private AbsListView.OnScrollListener scrollListener;
    private StatusLayout statusLayout;

    public LoadMoreScrollListener(StatusLayout statusLayout){
        this.statusLayout = statusLayout;
    }

    public final void setLoadMoreCallback(LoadMoreCallback callback){
        loadMoreCallback = callback;
    }

    /**
     * A load that the runnable decides on by itself: it runs whenever the list stops near its end.
     */
    public final void setLoadMoreCallback(final Runnable loadMore){
        loadMoreCallback = new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                loadMore.run();
            }

            @Override
            public boolean canLoadMore() {
                return true;
            }
        };
    }

    /**
     * Starts a load now, as stopping near the end of the list would, e.g. to retry a failed one.
     */
    public final void loadMore(){
        // Unlike a load started by scrolling, this one adds no footer view and ignores nearEnd.
        if (loadMoreCallback != null && !loading && loadMoreCallback.canLoadMore()) {
            Logger2.info(this, "loadMore");
            loading = true;
            if (statusLayout != null) {
                statusLayout.showLoading();
            }
            loadMoreCallback.onLoadMore();
        }
    }

    /**
     * Forgets a running load and the near-end position, so the next stop near the end loads again.
     */
    public final void resetState(){
        loading = false;
        nearEnd = false;
    }

    /**
     * Ends the running load: it clears the flag, removes the footer from the container and the
     * list and hides the status row, so the next idle stop near the end can load again.
     */
    public final void onLoadComplete(){
        Logger2.info(this, "onLoadComplete");
        loading = false;
        if (container != null) {
            container.removeView(footerView);
        }
        if (listView != null) {
            listView.removeFooterView(footerView);
        }
        if(statusLayout != null){
            statusLayout.hideRetry();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // e.g. 20 rows, first visible 15, 4 visible: 19 >= 19, so the list is near the end; first
        // visible 14 gives 18 and is not. An empty list never counts.
        nearEnd = (totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= (totalItemCount - threshold));
        if(!nearEnd && statusLayout != null){
            statusLayout.hideRetry();
        }
        if(scrollListener != null){
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The request fires only when scrolling stops, not while it runs, so one fling asks only
        // once.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && loadMoreCallback != null && nearEnd && !loading && loadMoreCallback.canLoadMore()){
            Logger2.info(this, "onLoading");
            loading = true;
            if (container != null) {
                container.addView(footerView);
            }
            if (listView != null) {
                listView.addFooterView(footerView);
            }
            if(statusLayout != null) {
                statusLayout.showLoading();
            }
            loadMoreCallback.onLoadMore();
        }
        if(scrollListener != null){
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}

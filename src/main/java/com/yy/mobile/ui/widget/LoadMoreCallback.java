/*
 * Hooks for paged loading: canLoadMore gates each request, and onLoadMore starts one.
 */
package com.yy.mobile.ui.widget;

public interface LoadMoreCallback {

        public void onLoadMore();

        public boolean canLoadMore();

}

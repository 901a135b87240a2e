/*
 * Supplies paging for the detail screen's comment list. The list asks canLoadMore first;
 * onLoadMore then requests a comment page from the shenqu core, using the fragment's mResId,
 * mCurIndex and mPageSize.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.LoadMoreCallback;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;

final class CommentLoadMoreCallback implements LoadMoreCallback {
    final ShenquDetailFragment detailFragment;

    CommentLoadMoreCallback(ShenquDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // The page request is skipped whenever checkNetToast returns false.
        if (this.detailFragment.checkNetToast()) {
            CoreManager2.getCore(IShenquCore.class)
                    .reqShenquCommentList(this.detailFragment.mResId, this.detailFragment.mCurIndex, this.detailFragment.mPageSize);
        }
    }

    @Override
    public final boolean canLoadMore() {
        if (!this.detailFragment.isLastPage) {
            return true;
        }
        // On the last page no request is made; instead a ShenquPullDoneRunnable is posted on the
        // fragment's handler to run 10 seconds (10000 ms) later.
        this.detailFragment.mHandler.postDelayed(new ShenquPullDoneRunnable(this), 10000L);
        return false;
    }
}

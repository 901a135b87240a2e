/*
 * Reloads the comment list on tap. The fragment shows its loading state, then the same page
 * request as the load-more path is sent from mCurIndex, here with no network check first.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;

final class CommentReloadListener implements View.OnClickListener {
    final ShenquDetailFragment detailFragment;

    CommentReloadListener(ShenquDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.detailFragment.showLoading();
        CoreManager2.getCore(IShenquCore.class).reqShenquCommentList(detailFragment.mResId, this.detailFragment.mCurIndex, this.detailFragment.mPageSize);
    }
}

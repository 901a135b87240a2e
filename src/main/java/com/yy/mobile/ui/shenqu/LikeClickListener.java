/*
 * Handles a tap on the like control. A logged-in user who has already liked only gets a long
 * toast. Otherwise a "ShenQuPlayPage"/"Zan" statistics event is reported and the fragment's like
 * request is sent for mResId. A logged-out user gets the login dialog when checkNetToast passes.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.Toast;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.StatisticApi;

final class LikeClickListener implements View.OnClickListener {
    final ShenquDetailFragment detailFragment;

    LikeClickListener(ShenquDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.detailFragment.isLogined()) {
            if (this.detailFragment.mIsLike) {
                Toast.makeText(this.detailFragment.getContext(), "你已经点过赞了！", Toast.LENGTH_LONG).show();
                return;
            }
            // The event is reported before the request, in the same tap, so it counts requests
            // sent rather than likes confirmed.
            CoreManager.getCore(StatisticApi.class)
                    .reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "Zan");
            this.detailFragment.reqAddLike(detailFragment.mResId, 2L);
        } else if (this.detailFragment.checkNetToast()) {
            this.detailFragment.showLoginDialog();
        }
    }
}

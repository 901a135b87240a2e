/*
 * Handles a tap on the follow control of the detail screen. With no network it shows a string
 * resource as a toast and stops. Otherwise it asks the subscribe core to subscribe to the
 * fragment's mAnchorId, then reports a "ShenQuPlayPage"/"Attention" statistics event under the
 * current user id in the same tap.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ToastUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.StatisticApi;
import com.garvato.core.subscribe.ISubscribeCore;

final class AttentionClickListener implements View.OnClickListener {
    final ShenquDetailFragment detailFragment;

    AttentionClickListener(ShenquDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!this.detailFragment.isNetworkAvailable()) {
            ToastUtils.showRes(this.detailFragment.getContext(), 2131034686);
        } else {
            CoreManager2.getCore(ISubscribeCore.class).subscribe(detailFragment.mAnchorId);
            CoreManager.getCore(StatisticApi.class)
                    .reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "Attention");
        }
    }
}

/*
 * The reload button shows the loading state and asks the shenqu core directly for the anchor's
 * list by mAnchorId, without the network check used on pull-to-refresh.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquCore;

final class TAWorkReloadClickListener implements View.OnClickListener {
    final ShenquTAworkFragment fragment;

    TAWorkReloadClickListener(ShenquTAworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoading();
        CoreManager2.getCore(IShenquCore.class).reqQueryAnthorShenquList(fragment.mAnchorId);
    }
}

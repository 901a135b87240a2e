/*
 * Receives the outcome of a ShareSDK share of one item. On success it records the item, its
 * share-count view and adapter in ShenquShare's map, asks the shenqu core to add a share for the
 * resource id, and reports a share statistic event. Errors and cancellations are only logged.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.StatisticApi;

import java.util.HashMap;

final class ShareResultListener implements PlatformActionListener {
    final ShenquDetailMarshall marshall;
    final android.widget.TextView countView;
    final android.widget.BaseAdapter adapter;
    /**
     * Passed separately from marshall; onComplete uses it for the core request, while the map key
     * comes from marshall.resId.
     */
    final long resId;
    final ShenquShare share;

    ShareResultListener(
            ShenquShare share,
            ShenquDetailMarshall marshall,
            TextView countView,
            BaseAdapter adapter,
            long resId
    ) {
        this.share = share;
        this.marshall = marshall;
        this.countView = countView;
        this.adapter = adapter;
        this.resId = resId;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        com.yy.mobile.util.log.Logger2.info(this, "share ok,add share count begin...");
        // Bundles the item with its count view and adapter for storage in the map.
        ShareItem item = new ShareItem(share);
        item.marshall = this.marshall;
        item.countView = this.countView;
        item.adapter = adapter;
        // Keyed by the string form of marshall.resId.
        share.shenquShareItemMap.put(marshall.resId.toString(), item);
        // Goes through CoreManager2, while the statistic below goes through CoreManager.
        CoreManager2.getCore(IShenquCore.class).reqAddShenquShare(this.resId);
        CoreManager.getCore(StatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "Share");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Logs the resource id and the throwable; nothing is stored or requested.
        com.yy.mobile.util.log.Logger2.error(this, "share resId=%d,error=%s", this.resId, throwable);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        com.yy.mobile.util.log.Logger2.debug(this, "cancel share");
    }
}

/*
 * Wraps a response value in a SharpGirlsInfo of type NAV_TITLE_INFO and broadcasts it through the
 * channel's notifyClients to ISharpTabsClient listeners via onSharpInfos. JsCallbackAdapter
 * creates each task and posts it to the channel's handler.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.sharpgirl.ISharpTabsClient;

final class NotifyPageFinishedTask implements Runnable {
    final JsCallbackAdapter adapter;
    final Object data;

    NotifyPageFinishedTask(JsCallbackAdapter jsCallbackAdapter, Object data) {
        adapter = jsCallbackAdapter;
        this.data = data;
    }

    @Override
    public final void run() {
        Logger2.debug(this, "jdoe, SHARP_GIRLS_REQ_ON_PAGE_FINISHED data = " + data);
        SharpGirlsInfo info = new SharpGirlsInfo();
        info.type = SharpGirlsInfo.Type.NAV_TITLE_INFO;
        info.data = data;
        adapter.channel.notifyClients(ISharpTabsClient.class, "onSharpInfos", info);
    }
}

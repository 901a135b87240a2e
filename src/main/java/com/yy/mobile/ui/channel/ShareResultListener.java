/*
 * Receives share outcomes from the share SDK for the video fragment. A successful share is
 * reported as a "ShareSucceed" statistics event under the current user id. Errors and
 * cancellations are only logged.
 */
package com.yy.mobile.ui.channel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.HiidoStatisticApi;

import java.util.HashMap;

final class ShareResultListener implements PlatformActionListener {

    final ChannelVideoFragment fragment;

    ShareResultListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashmap) {
        Logger2.debug(this, "share ok!");
        IAuthCore curAuthCore = CoreManager.getCore(IAuthCore.class);
        // Only the success path reports statistics; failed or cancelled shares send no event.
        CoreManager.getCore(HiidoStatisticApi.class).reportEventWithLabel(curAuthCore.getUserId(), "ChannelMenu", "ShareSucceed");
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        // The empty Object array fills the format arguments, with the throwable passed separately.
        Logger2.error(this, "share error=%s", throwable, new Object[0]);
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        Logger2.info(this, "cancel share");
    }
}

/*
 * Receives the share SDK's outcome for a photo share and only logs it: completion at info level,
 * errors together with their throwable, and cancellation at debug level. The stored click listener
 * is never read.
 */
package com.yy.mobile.ui.sharpgirls;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;

final class ShareActionListener
    implements PlatformActionListener {
    final PhotoShareClickListener clickListener;

    ShareActionListener(PhotoShareClickListener photosharelistener) {
        clickListener = photosharelistener;
    }

    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashmap) {
        Logger2.info(this, "photo share ok,.");
    }

    public final void onError(Platform platform, int i, Throwable throwable) {
        Logger2.error(this, "photo share error=%s", throwable, new Object[0]);
    }

    public final void onCancel(Platform platform, int i) {
        Logger2.debug(this, "photo share cancel ");
    }
}

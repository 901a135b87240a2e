/*
 * Share-content hook for the ShareSDK one-key share flow; it only logs the chosen platform's name
 * and leaves the share parameters unchanged.
 */
package com.yy.mobile.ui.shenqu;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.yy.mobile.util.log.Logger2;

final class ShareCustomizeCallback implements ShareContentCustomizeCallback {
    final ShenquShare share;

    ShareCustomizeCallback(ShenquShare share) {
        this.share = share;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        com.yy.mobile.util.log.Logger2.info(this, "platformName=" + platform.getName());
    }
}

/*
 * Called by the share SDK before it shares to a platform, with that platform and the parameters
 * built from the ShareRequest. It logs the platform name and compares it against Sina Weibo,
 * WeChat Moments and WeChat. None of these checks alters shareparams, so each platform receives
 * the parameters as built.
 */
package com.yy.mobile.ui.sharpgirls;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.mobile.util.log.Logger2;

final class ShareContentCallback
    implements ShareContentCustomizeCallback {

    final PhotoShareClickListener clickListener;

    ShareContentCallback(PhotoShareClickListener photosharelistener) {
        clickListener = photosharelistener;
    }

    public final void onShare(Platform platform, ShareParams shareparams) {
        String s = platform.getName();
        Logger2.info(this, (new StringBuilder("platformName=")).append(s).toString());
        if (!SinaWeibo.NAME.equals(s)) {
            if (WechatMoments.NAME.equals(s)) {
            } else if (!Wechat.NAME.equals(s));
        }
    }
}

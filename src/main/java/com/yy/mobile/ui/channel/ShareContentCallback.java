/*
 * Share SDK callback that runs before content is sent to a platform. It reads the platform's name
 * and logs it.
 */
package com.yy.mobile.ui.channel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.mobile.util.log.Logger2;

final class ShareContentCallback implements ShareContentCustomizeCallback {
    final ChannelVideoFragment fragment;

    ShareContentCallback(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShare(Platform platform, ShareParams paramsToShare) {
        String platformName = platform.getName();
        Logger2.debug(this, "platformName=" + platformName);
        // Platforms are matched by comparing the name with each SDK class's NAME constant;
        // paramsToShare is not changed in any branch.
        if (SinaWeibo.NAME.equals(platformName)) { // 新浪微博
        } else if (WechatMoments.NAME.equals(platformName)) { // 朋友圈
        } else if (Wechat.NAME.equals(platformName)) { // 微信
        }
    }
}

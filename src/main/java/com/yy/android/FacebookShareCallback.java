/*
 * Customization callback that FacebookShareClickListener hands to ShareSDKModel. The share dialog
 * calls onShare with the platform the user picked and that platform's share parameters. This class
 * logs the platform name and does not change the parameters.
 */
package com.yy.android;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.mobile.util.log.Logger;

final class FacebookShareCallback implements ShareContentCustomizeCallback {
    final FacebookShareClickListener clickListener;

    FacebookShareCallback(final FacebookShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onShare(final Platform platform,
                              final Platform.ShareParams paramsToShare) {

        // The name is compared below against ShareSDK's Sina Weibo, WeChat Moments and WeChat name
        // constants.
        String platformName = platform.getName();

        Logger.e(this, "platformName=" + platformName);

        if (SinaWeibo.NAME.equals(platformName)
                || WechatMoments.NAME.equals(platformName)) {
        } else if (Wechat.NAME.equals(platformName)) {
        }
    }
}

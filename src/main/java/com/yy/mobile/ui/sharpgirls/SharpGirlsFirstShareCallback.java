/*
 * Share customizer that acts only for WeChat friends and WeChat Moments. It attaches the music URL
 * and picks the share type from which of the two URLs given at construction are non-empty; other
 * platforms keep their parameters unchanged.
 */
package com.yy.mobile.ui.sharpgirls;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.mobile.util.log.Logger2;

final class SharpGirlsFirstShareCallback implements ShareContentCustomizeCallback {
    final SharpGirlsFirstFragment fragment;
    final String musicUrl;
    final String extraUrl;

    SharpGirlsFirstShareCallback(SharpGirlsFirstFragment sharpGirlsFirstFragment, String str, String str2) {
        this.fragment = sharpGirlsFirstFragment;
        this.musicUrl = str;
        this.extraUrl = str2;
    }

    @Override
    public final void onShare(Platform platform, Platform.ShareParams shareParams) {
        String name = platform.getName();
        Logger2.info(this, "platformName=" + name);
        if (!SinaWeibo.NAME.equals(name) && (WechatMoments.NAME.equals(name) || Wechat.NAME.equals(name))) {
            if (!TextUtils.isEmpty(this.musicUrl)) {
                shareParams.setMusicUrl(this.musicUrl);
                shareParams.setShareType(5);
            }
            // This check runs after the music one, so when both URLs are set the type ends as 6
            // with the music URL still attached. With only a music URL it is 5, and with neither
            // it is left as it was.
            if (!TextUtils.isEmpty(this.extraUrl)) {
                shareParams.setShareType(6);
            }
        }
    }
}

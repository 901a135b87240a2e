/*
 * Button handler that looks up the Sina Weibo platform from ShareSDK and removes its stored
 * account, but only when isValid reports a valid authorization.
 */
package com.yy.android;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

final class SinaRemoveAccountClickListener implements View.OnClickListener {
    final TestWeiboActivity activity;

    SinaRemoveAccountClickListener(final TestWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Platform platform = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
        if (platform.isValid()) {
              /*取消授权*/
            platform.removeAccount();
        }
    }

}

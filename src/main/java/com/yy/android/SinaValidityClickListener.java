/*
 * Button handler that checks whether ShareSDK holds a valid Sina Weibo authorization and shows the
 * isValid result in a long Toast. It can be used to check the remove-account button's effect.
 */
package com.yy.android;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

final class SinaValidityClickListener implements View.OnClickListener {
    final TestWeiboActivity activity;

    SinaValidityClickListener(final TestWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Platform platform = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
        boolean valid = platform.isValid();
        Toast.makeText(activity, "isValid = " + valid, Toast.LENGTH_LONG).show();
    }

}

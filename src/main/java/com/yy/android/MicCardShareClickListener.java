/*
 * Button handler that shares a channel invite. It fills a ShareRequest with a fixed title, channel
 * url and text, then opens the default share dialog through ShareSDKModel with a
 * MicCardShareCallback.
 */
package com.yy.android;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.yy.mobile.R;

import com.yy.mobile.util.log.Logger;

final class MicCardShareClickListener implements View.OnClickListener {
    final TestWeiboActivity activity;

    MicCardShareClickListener(final TestWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ShareRequest request = new ShareRequest();
        request.title = "[Ｋ歌]Demo美女主播-招聘美女主播请加Ｑ群：１２３４５６（限女）";
        String url = "http://www.demo-chat.example/go.html#137/102337";
        request.url = url;
        // Unlike the Facebook listener, this leaves titleUrl at its empty default, so the link
        // travels only in url and inside the text.
        request.text = "我正在使用#手机Demo#，137频道很有意思哦，进来看看吧 直播链接：" + url;
        request.context = activity;

        // imageUrl is never set in this method, so it keeps ShareRequest's empty default and this
        // branch always runs, sharing the bundled bg bitmap.
        if (TextUtils.isEmpty(request.imageUrl)) {
            Logger.e(this, "no mic card url, use default.");
            request.imageData = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg);
        }
        MicCardShareCallback callback = new MicCardShareCallback(this);
        ShareSDKModel.getInstance().showShareDefault(request, callback);
    }
}

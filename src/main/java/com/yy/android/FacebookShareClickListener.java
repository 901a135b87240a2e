/*
 * Button handler that builds a fixed demo ShareRequest for a news article and opens
 * ShareSDKModel's default share dialog with it. The request uses the activity as the dialog's
 * context. A FacebookShareCallback is attached so that it receives the platform the user picks.
 */
package com.yy.android;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.yy.mobile.R;

final class FacebookShareClickListener implements View.OnClickListener {
    final TestWeiboActivity activity;

    FacebookShareClickListener(final TestWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ShareRequest request = new ShareRequest();
        request.title = "Facebook财报解读：移动广告彻底成为营收主力";
        String url = "http://news.demo-site.example/1404/262271831542.html";
        request.url = url;
        request.titleUrl = url;
        // The share text is a hashtag prefix, then the title and url joined by spaces, then a
        // source tag.
        request.text = "// #我在看1931# " + request.title + " " + request.url + " 来自@手机Demo";
        request.imageUrl = "http://img.demo-site.example/1931/1404/262271831542/1398316750298.jpg";
        request.context = activity;
        request.showText = false;
        // imageUrl is set just above, so this fallback to the bundled bg bitmap runs only if that
        // literal is made empty.
        if (TextUtils.isEmpty(request.imageUrl)) {
            request.imageData = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg);
        }
        FacebookShareCallback callback = new FacebookShareCallback(this);
        ShareSDKModel.getInstance().showShareDefault(request, callback);
    }
}

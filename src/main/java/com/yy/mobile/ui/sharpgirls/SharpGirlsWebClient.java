/*
 * Web client that ties the activity's web view events to the activity. A script back result of
 * false finishes the activity. The title bar is updated as pages start, fail and report titles,
 * and custom views that contain a SurfaceView go to the activity as its video view.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yy.mobile.R;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

final class SharpGirlsWebClient extends FileChooserChromeClient {
    final SharpGirlsActivity activity;

    SharpGirlsWebClient(SharpGirlsActivity sharpGirlsActivity, Activity activity) {
        super(activity);
        this.activity = sharpGirlsActivity;
    }

    @Override
    protected final void onJsResult(Object obj) {
        Logger2.debug(this, "devuser, handleBackAction data = " + obj);
        // Only a Boolean is acted on: false finishes the activity, true leaves it open, and any
        // other value is logged as a warning.
        if (obj instanceof Boolean) {
            if (!((Boolean) obj).booleanValue()) {
                this.activity.finish();
                return;
            }
            return;
        }
        Logger2.warn(this, "devuser, handleBackAction data is not boolean");
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // The title is cleared only after the base class has handled the error.
        this.activity.mTitle.clearTitle();
    }

    @Override
    public final void onTitleChanged(WebView webView, String str) {
        Logger2.info(this, "devuser, webview = " + webView + ", title = " + str);
        // Acts only for the activity's own web view and a non-empty title that reads "1931" after
        // trimming; any other title leaves the image as it is.
        if (!CollectionUtils.isEmpty(str) && this.activity.mWebview.getWebView() == webView && "1931".equals(str.trim())) {
            this.activity.mTitle.setTitleImage(R.drawable.forum_btn_help);
        }
    }

    @Override
    public final void onUrlReceived(String str) {
        Logger2.debug(this, "devuser, onPageFinished url = " + str);
        super.onUrlReceived(str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Each page start calls setTitleImage(-1) and hides the title text before the new page
        // reports its title, so choices made for the previous page do not carry over.
        this.activity.mTitle.setTitleImage(-1);
        this.activity.mTitle.hideTitleText();
    }

    @Override
    public final void onShowView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        boolean z = false;
        super.onShowView(view, customViewCallback);
        Logger2.debug(this, "devuser, onShowCustomView");
        // Only direct children are scanned, stopping at the first SurfaceView; nested views are
        // not searched.
        if (view instanceof ViewGroup) {
            int i;
            for (i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof SurfaceView) {
                    z = true;
                    break;
                }
            }
        }
        // A view without a SurfaceView child is still passed to the base class, but the activity
        // does not keep it.
        if (z) {
            // The view and its callback are stored on the activity before addVideoView runs.
            this.activity.mVideoView = view;
            this.activity.mViewCallback = customViewCallback;
            this.activity.addVideoView();
        }
    }

    @Override
    public final void onHide() {
        super.onHide();
        Logger2.debug(this, "devuser, onHideCustomView");
        // removeVideoView runs after the base class's own hide handling.
        this.activity.removeVideoView();
    }
}

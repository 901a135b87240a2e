/*
 * Chrome-side appearance callback that provides the file chooser and leaves the other hooks empty
 * for subclasses. onFileChooser keeps the upload callback it receives, then opens the system
 * chooser for any openable content with request code 2001. getUploadCallback reads the kept
 * callback back. Subclasses must supply onJsResult and may override the page, error and
 * custom-view hooks, which do nothing here.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.R;
import com.yy.mobile.ui.utils.js.bridge.AppearanceCallback;

public abstract class FileChooserChromeClient implements
        AppearanceCallback {
    private Activity             activity;
    /**
     * Null until the first onFileChooser call. Each later call overwrites it, so only the latest
     * request's callback is kept.
     */
    private ValueCallback<Uri>   uploadCallback;

    public FileChooserChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override public final void onFileChooser(ValueCallback<Uri> uploadFile) {
        DebugLog.info(this, "devuser, uploadFile = " + uploadFile);
        uploadCallback = uploadFile;
        Intent openIntent;

        openIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openIntent.addCategory(Intent.CATEGORY_OPENABLE);
        openIntent.setType("*/*");
        activity.startActivityForResult(
                Intent.createChooser(openIntent, activity.getString(R.string.sharp_select_pic_title)),
                2001);
    }

    protected abstract void onJsResult(final Object result);

    public final ValueCallback<Uri> getUploadCallback() {
        return uploadCallback;
    }

    public void onUrlReceived(final String url) {}

    public void onReceivedError(final WebView view, final int errorCode, final String description,
            final String failingUrl) {}

    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {}

    @Override public void onShowView(View view, WebChromeClient.CustomViewCallback callback) {}

    @Override public void onHide() {}
}

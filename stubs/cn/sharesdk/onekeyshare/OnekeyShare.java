/*
 * Stands in for the ShareSDK sharing service, which can't be had here. It only lets the share
 * listeners run: no platform can be reached, so every share and authorization is reported as an
 * error through the PlatformActionListener the caller passes.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * The share dialog. The content set on it goes nowhere; show reports the share as failed, with no
 * platform, since none can be chosen or reached, so the content callback is never asked.
 */
public class OnekeyShare {
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener callback;

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setFilePath(String filePath) {
    }

    public void setSilent(boolean silent) {
    }

    public void setText(String text) {
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setDialogMode() {
    }

    public void setShowText(boolean showText) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    public void setSite(String site) {
    }

    public void setCustomActionCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * ShareSDK's OnekeyShare opens the share panel. This stub shows nothing and only posts
     * onError, with a null platform, to the custom action callback.
     */
    public void show(Context context) {
        final PlatformActionListener l = callback;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(null, ACTION_SHARE, new IllegalStateException("no sharing service here"));
            }
        });
    }
}

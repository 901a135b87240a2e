/*
 * Process-wide singleton that wraps ShareSDK. init sets up the SDK with a Context and sets read
 * and connect timeouts of 2000. showShare copies each ShareRequest field into a new OnekeyShare
 * dialog and shows it. authorize and showUser look up a platform by the SharePlatform enum's SDK
 * name and attach the listener before starting the SDK action. The test activity calls init in
 * onCreate, before any click handler can use the instance.
 */
package com.yy.android;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.yy.mobile.util.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShareSDKModel {
    final static private ShareSDKModel INSTANCE = new ShareSDKModel();
    private AtomicBoolean initialized = new AtomicBoolean(false);

    static public ShareSDKModel getInstance() {
        return INSTANCE;
    }

    public final void init(final Context context) {
        initialized.set(true);
        Logger.e(this, "init " + context);
        ShareSDK.initSDK(context);
        ShareSDK.setReadTimeout(2000);
        ShareSDK.setConnTimeout(2000);
    }

    /**
     * Shares without a custom action listener by passing null as the listener to showShare.
     */
    public final void showShareDefault(final ShareRequest request,
                                       ShareContentCustomizeCallback callback) {
        showShare(request, callback, null);
    }

    public final void showShare(final ShareRequest request,
                                ShareContentCustomizeCallback callback,
                                PlatformActionListener listener) {
        Logger.e(this, "showShare = " + request);
        // A new OnekeyShare is built on every call, so settings never carry over between shares.
        final OnekeyShare oks = new OnekeyShare();

        oks.setNotification(request.notificationIcon, request.notificationTitle);
        oks.setTitle(request.title);

        oks.setTitleUrl(request.titleUrl);

        oks.setImagePath(request.imagePath);
        oks.setImageUrl(request.imageUrl);
        oks.setUrl(request.url);
        oks.setFilePath(request.filePath);
        oks.setSilent(request.silent);
        oks.setText(request.text);
        oks.setImageData(request.imageData);

        oks.setDialogMode();
        oks.setShowText(request.showText);
        oks.setShareContentCustomizeCallback(callback);//监听share

        // The site name reuses notificationTitle, so changing that field also changes the site
        // shown for the share.
        oks.setSite(request.notificationTitle);

        // 添加自定义分享监听器
        oks.setCustomActionCallback(listener);
        // The dialog is shown in request.context; both share click listeners set it to the
        // activity before calling.
        oks.show(request.context);
    }

    public final void authorize(SharePlatform sharePlatform, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(sharePlatform.getPlatformName());
        // A platform name the SDK does not know yields null; this case is logged at info level and
        // the listener is never called.
        if (platform == null) {
            Logger.i(this, "Authorize get platform null. ~ " + sharePlatform);
            return;
        }

        platform.setPlatformActionListener(listener);
        platform.authorize();
    }


    /**
     * Static, unlike authorize, and the platform is looked up with an explicit Context. Results
     * arrive through the listener attached just before.
     */
    public static void showUser(Context context, SharePlatform sharePlatform, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(context, sharePlatform.getPlatformName());
        platform.setPlatformActionListener(listener);
        platform.showUser(null);//授权并获取用户信息
    }

    /**
     * Maps each supported platform to the name string that ShareSDK.getPlatform uses as its lookup
     * key.
     */
    public enum SharePlatform {
        Sina_Weibo(SinaWeibo.NAME),
        QQ(cn.sharesdk.tencent.qq.QQ.NAME),
        QZone(cn.sharesdk.tencent.qzone.QZone.NAME);

        private String platformName;

        SharePlatform(String platformName) {
            this.platformName = platformName;
        }

        final public String getPlatformName() {
            return platformName;
        }
    }
}

/*
 * Boots the app's protocol layer. start launches the SDK service and the app runtime, then
 * initializes the protocol SDK facade with app identifiers and, when one exists, the cache
 * directory. It attaches one shared ProtoEventHandler to the facade's base, media and session
 * info, then sets up the IM module and registers the gift core. All state is static, so
 * getCoreBridge returns null until start has run, and shutdown releases the facade.
 */
package com.garvato.core.bootstrap;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.DebugLog;
import com.im.outlet.ImModule;
import com.yy.mobile.ProtoEventHandler;
import com.yy.mobile.app.AppContext;
import com.garvato.core.CoreManager;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.GiftCoreImpl;
import com.bratevik.base.YYSdkService;
import com.bratevik.protocol.ProtoSdkFacade;

import java.io.File;

public final class AppLauncher {
    private static YYApp yyApp;
    private static ProtoEventHandler coreBridge;

    private static ProtoLogger protoLogger = new ProtoLogger();

    static {
        // Runs once when the class loads, so DebugLog output goes through ProtoLogger before start
        // is ever called.
        DebugLog.setLogger(protoLogger);
    }

    public static void start(Application app) {
        app.startService(new Intent(app, YYSdkService.class));
        yyApp = new YYApp(app, true);
        yyApp.start();

        // This single handler instance receives events from all three info objects registered
        // below, and getCoreBridge hands out this same instance.
        coreBridge = new ProtoEventHandler();

        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), 0);
            String version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        byte[] cacheDir = getCacheDirBytes();
        // Without a cache directory the shorter init overload is used, so the SDK starts with no
        // cache path.
        if (cacheDir != null)
            ProtoSdkFacade.getInstance().init(app, "APP_ID_PLACEHOLDER".getBytes(), "APP_VERSION_PLACEHOLDER".getBytes(),
                    getCacheDirBytes());
        else
            ProtoSdkFacade.getInstance().init(app, "APP_ID_PLACEHOLDER".getBytes(), "APP_VERSION_PLACEHOLDER".getBytes());

        ProtoSdkFacade.getInstance().getBaseInfo().addEventHandler(coreBridge);
        ProtoSdkFacade.getInstance().getChannelInfo();
        ProtoSdkFacade.getInstance().getMediaInfo().addEventHandler(coreBridge);
        ProtoSdkFacade.getInstance().getSessionInfo().addEventHandler(coreBridge);
        ProtoSdkFacade.getInstance().getMicInfo();

        //初始化IM模块
        ImModule.init(app, "APP_ID_PLACEHOLDER".getBytes(), "APP_VERSION_PLACEHOLDER".getBytes());
        // setReady comes after init, so the module is marked ready only once it has its app
        // identifiers.
        ImModule.setReady();

        // Binds GiftApi to GiftCoreImpl in CoreManager, so later lookups of GiftApi resolve to
        // that implementation.
        CoreManager.register(GiftApi.class, GiftCoreImpl.class);
    }

    /**
     * Returns the absolute cache directory path as bytes in the platform default charset, or null
     * when the app context reports no cache directory.
     */
    private static byte[] getCacheDirBytes() {
        File dir = AppContext.getInstance().getCacheDir();
        if (dir != null) {
            String cacheDirStr = dir.getAbsolutePath();
            if (cacheDirStr != null) {
                return cacheDirStr.getBytes();
            }
        }
        return null;
    }


    public static ProtoEventHandler getCoreBridge() {
        return coreBridge;
    }

    public static void shutdown() {
        ProtoSdkFacade.getInstance().release();
    }

}

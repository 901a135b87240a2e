/*
 * Holds process-wide SDK state in static fields and runs one-time startup. The constructor stores
 * itself as the instance and stores the Context. It creates a Handler on the calling thread's
 * looper and, outside debug mode, installs a CrashHandler built around the previous default
 * uncaught-exception handler. The first start() call while initPending is true resolves absolute
 * paths for libsldev.so and libegldev.so into sldevPath and eglPath. It then posts an InitTask
 * that starts the TaskRunner. The constructor must run before start(), because start reads the
 * static context.
 */
package com.duowan.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceView;

import com.yy.mobile.crash.CrashHandler;
import com.duowan.mobile.service.TaskRunner;
import com.duowan.mobile.utils.DebugLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class YYApp {
   private static CrashHandler exceptionHandler;
   public static SurfaceView surfaceView = null;
   public static Surface surface = null;
   public static android.os.Handler handler;
   public static Context context;
   public static AtomicBoolean running = new AtomicBoolean();
   public static AtomicBoolean stopped = new AtomicBoolean(false);
   public static String sldevPath;
   public static String eglPath;
   public static boolean starting = false;
   private static AtomicReference<YYApp> instance = new AtomicReference<YYApp>();
   private static AtomicReference<YYApp$IYYSdkMsgListener> listener = new AtomicReference<YYApp$IYYSdkMsgListener>();
   public static AtomicBoolean initPending = new AtomicBoolean(true);
   /**
    * Read once at class load; the path lookups in start run only when it is 9 or higher, otherwise
    * sldevPath and eglPath stay null.
    */
   private static final int sdkVersion = Build.VERSION.SDK_INT;

   /**
    * bDebug must not be null, since the negation below unboxes it.
    */
   public YYApp(Context context, Boolean bDebug) {
      instance.set(this);
      listener.set(null);
      YYApp.context = context;
      handler = new Handler();
      if (!bDebug)
      {
         // The current default handler is handed to CrashHandler before CrashHandler replaces it
         // as the default.
         Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
         exceptionHandler = new CrashHandler(eh);
         Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
      }
   }
   
   // Prefers ApplicationInfo.nativeLibraryDir (read by reflection), else <dataDir>/lib.
   private File findNativeLib(final ApplicationInfo info, final String fileName) {
      File ret;
      DebugLog.debug(this, "Dir " +  info.dataDir);
      try {
         // Looked up by reflection; if the field is absent the catch below logs it and the dataDir
         // fallback is used.
         Field libDir = ApplicationInfo.class.getField("nativeLibraryDir");
         ret = new File((String) (libDir.get(info)), fileName);
         if (ret.exists()) {
            DebugLog.debug(this, "Found native lib using clean way");
            return ret;
         }
      } catch (Exception e) {
         DebugLog.debug(this,  "Cant get field for native lib dir", e);
      }
      // Reached when the field is missing or no file exists there; this result is not checked for
      // existence. E.g. dataDir /data/data/pkg gives /data/data/pkg/lib/libsldev.so.
      ret = new File(info.dataDir, "lib" + File.separator + fileName);
      return ret;
   }
   
   public final void start() {
      // compareAndSet lets only the first caller while initPending is true do the init; later
      // calls go straight to clearing starting.
      if (initPending.compareAndSet(true, false)) {
         DebugLog.info("startup", "ready to start init");
         long syncInitStart = System.currentTimeMillis();
         DebugLog.info("startup", "init begin");
         DebugLog.info("startup", "PLATFORM_VERSION = %d", sdkVersion);
         if (sdkVersion >= 9) {
            File nativeFile;
            try {
               ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
               nativeFile = findNativeLib(appInfo, "libsldev.so");
            } catch (PackageManager.NameNotFoundException e) {
               DebugLog.debug(this, "Can not find version of current package, fallback");
               // Without ApplicationInfo, the parent of getFilesDir stands in for dataDir, giving
               // <parent>/lib/libsldev.so.
               nativeFile = new File(context.getFilesDir().getParent(), "lib" + File.separator + "libsldev.so");
            }
            DebugLog.debug(this, "Get abs path of libsldev.so " + nativeFile.getAbsolutePath());
            sldevPath = nativeFile.getAbsolutePath();
         }
         DebugLog.info("startup", "abstractPathlibSL = " + sldevPath);
         // Same lookup for the EGL library; package info is fetched again rather than reused.
         if (sdkVersion >= 9) {
            File eglDevPath;
            try {
               android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
               ApplicationInfo appInfo1 = pi.applicationInfo;
               eglDevPath = findNativeLib(appInfo1, "libegldev.so");
            } catch (PackageManager.NameNotFoundException e) {
               DebugLog.debug(this, "Can not find version of current package, fallback");
               eglDevPath = new File(context.getFilesDir().getParent(), "lib" + File.separator + "libegldev.so");
            }
            DebugLog.debug(this, "Get abs path of libegldev.so " + eglDevPath.getAbsolutePath());
            eglPath = eglDevPath.getAbsolutePath();
         }
         DebugLog.info("startup", "abstractPahtLibEGL = " + eglPath);
         long syncInitEnd = System.currentTimeMillis();
         DebugLog.debug("startup", "sync init done,%d", syncInitEnd - syncInitStart);
         // Only the path lookups above run synchronously and are timed; the TaskRunner start
         // happens later on TaskRunner's side.
         TaskRunner.post(new InitTask(this));
      }
      // Runs on every call, including calls that skipped init.
      starting = false;
   }

}

/*
 * Bridges this app to a native media library that the static block loads. initialize builds an RSA
 * helper, a table of RC4 ciphers and a task queue, finds the app's native library directory and a
 * log path, then calls InitMediaLibrary; uninitialize calls DeinitMediaLibrary and resets that
 * state so initialize can run again. The private helpers expose the RSA key and decryption, create
 * and look up RC4 ciphers by int handle, forward tasks to the queue and turn log levels into
 * DebugLog calls. A non-null context marks a successful initialize, and getSDPath, the
 * library-path lookup and the network queries all read it.
 */
package com.duowan.mobile.mediaproxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.duowan.mobile.media.ProtoRSAMedia;
import com.duowan.mobile.media.RC4;
import com.duowan.mobile.media.TaskQueue;
import com.yy.mobile.util.VersionUtil;
import com.duowan.mobile.utils.NetworkUtils;
import com.duowan.mobile.utils.DebugLog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaInterface {

	/**
	 * Handle returned by InitMediaLibrary. initialize counts only a positive value as success, and
	 * uninitialize sets it back to 0.
	 */
	private long mediaInterfaceCtx = 0;
	private String medialibraryPath = null;
	/**
	 * Also works as the initialized flag: every failing path in initialize and every uninitialize
	 * call sets it back to null, so the next initialize call runs again.
	 */
	private Context context = null;
	private static MediaInterface interfaceInstance = null;
	private ChannelSession channelSession = null;
	private ProtoRSAMedia rsa = null;
	/**
	 * Maps handles from createRc4Helper to ciphers. It is created in initialize, so the RC4
	 * helpers need initialize to have passed the RSA check first.
	 */
	private Map<Integer, RC4> rc4Helpers = null;
	private TaskQueue taskQueue = null;
	/**
	 * Added to the timestamp in createRc4Helper so that two helpers created in the same
	 * millisecond get different keys.
	 */
	private AtomicInteger mCount = new AtomicInteger();

	final static String TAG = "MediaLibrary";

	/**
	 * Levels that logText understands. Assert is logged at error level.
	 */
	final static int kLogTrace = 0;
	final static int kLogDebug = 1;
	final static int kLogInfo = 2;
	final static int kLogWarning = 3;
	final static int kLogError = 4;
	final static int kLogAssert = 5;

	private MediaInterface() {}

	public static MediaInterface getInstance() {

		if (interfaceInstance == null) {
			interfaceInstance = new MediaInterface();
		}

		return interfaceInstance;
	}

	/**
	 * Only the handler from the first call is used. Later calls get the same session and their
	 * handler is ignored.
	 */
	public ChannelSession getChannelSession(Handler handler) {
		if (channelSession == null) {
			channelSession = new ChannelSession(handler);
		}

		return channelSession;
	}

	@SuppressLint("UseSparseArrays")
	public boolean initialize(Context context, byte[] logPath) {
		// Once initialized, later calls return true and do no work.
		if (this.context == null) {
			this.context = context;
			boolean success = true;
			try {
				// 初始化公钥加密库
				rsa = new ProtoRSAMedia();
			} catch (Exception e) {
				DebugLog.logThrowable(this, e);
			} finally {
				// Runs whether or not the constructor threw. A missing or invalid key clears
				// context and fails before any other state is built.
				if (rsa == null || !rsa.keyIsValid()) {
					this.context = null;
					return false;
				}
			}

			// init rc4 helpers
			DebugLog.debug(this,"InitRC4 helper");
			rc4Helpers = new HashMap<>();
			DebugLog.debug(this,"InitTaskQueue");
			// uninitialize sets the queue to null, so a later initialize starts a new one.
			if (taskQueue == null) {
				taskQueue = new TaskQueue(); // 初始化任务队列
				taskQueue.startQueue();
			}

			String version = VersionUtil.getLocalVersion(this.context).getVersionName();
			String libraryPath = GetLibraryPath();
			DebugLog.info(this, "Library path: %s", libraryPath);
			// Fails when neither candidate directory exists. The queue started above keeps
			// running.
			if (libraryPath == null) {
				this.context = null;
				return false;
			}
			// Defaults to yysdk/logs under external storage, or under the app files directory when
			// storage is not mounted.
			if (logPath == null) {
				/*获取默认的日志路径*/
				logPath = (getSDPath() + "/yysdk/logs").getBytes();
			}
			mediaInterfaceCtx = InitMediaLibrary(version.getBytes(), android.os.Build.VERSION.SDK_INT, libraryPath.getBytes(), logPath);
			// A result of 0 is not logged here, but the check below still treats it as a failure.
			if (mediaInterfaceCtx < 0) {
				DebugLog.error(this,"Init media library failed.");
			}
			success = success && mediaInterfaceCtx > 0;
			if (!success) {
				this.context = null;
			}
			return success;
		}

		return true;
	}

	/*获取SD卡路径*/
	public String getSDPath() {
		String state  = Environment.getExternalStorageState();
		File sdDir = null;
		// Any state other than mounted, such as read-only or removed, falls back to the internal
		// files directory. Needs context to be set.
		if (state.equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
			sdDir = Environment.getExternalStorageDirectory();//获取跟目录
		}
		if (sdDir == null) {
			sdDir = context.getFilesDir();
		}
		return sdDir.toString();
	}

	/**
	 * Native teardown runs first, then the queue is released. State is reset even when the native
	 * call fails, but only a result of exactly 0 returns true. rsa and rc4Helpers are kept.
	 */
	public boolean uninitialize() {
		int result = DeinitMediaLibrary();
		if (result < 0) {
			DebugLog.error(this,"Deinit media library failed.");
		}
		if (taskQueue != null) {
			taskQueue.release();
			taskQueue = null;
		}
		mediaInterfaceCtx = 0;
		context = null;
		return result == 0;
	}

	public void handleAppForegroundEvent() {
		HandleAppBecomeForeground();
	}

	public void handleAppBackgroundEvent() {
		HandleAppGotoBackground();
	}

	/**
	 * Tries ApplicationInfo.nativeLibraryDir, then the lib directory beside files, keeps the first
	 * that exists, and ends it with a separator, for example "/x/lib" becomes "/x/lib/".
	 */
	private String GetLibraryPath() {
		DebugLog.debug(this, "PLATFORM_VERSION = %d", android.os.Build.VERSION.SDK_INT);

		String libraryPath = getNativeLibDir();
		if (!isValidLibDir(libraryPath)) {
			libraryPath = getGlobalLibDir();
			if (!isValidLibDir(libraryPath)) {
				DebugLog.error(this, "Failed to find lib dir.");
				libraryPath = null;
			}
		}

		if (libraryPath != null && !libraryPath.endsWith(File.separator)) {
			libraryPath = libraryPath + File.separator;
		}

		return libraryPath;
	}

	private String getNativeLibDir() {

		String nativeLibDir = null;

		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			Class<?> applicationInfoClass = ApplicationInfo.class;
			// Read by reflection. Any failure returns null, and the caller then falls back to the
			// global directory.
			Field nativeLibraryDir = applicationInfoClass.getField("nativeLibraryDir");
			nativeLibDir = (String) nativeLibraryDir.get(pi.applicationInfo);

		} catch (Exception e) {
			DebugLog.debug(this, "Cant get field for native lib dir", e);
		}

		return nativeLibDir;
	}

	private boolean isValidLibDir(String libDir) {
		return libDir != null && new File(libDir).exists();
	}

	private String getGlobalLibDir() {
		// The parent of the files directory is the app's data directory.
		return new File(context.getFilesDir().getParent(), "lib").getAbsolutePath();
	}

	private void logText(int level, int module, String logText) {
		// Unknown levels are silently dropped.
		switch (level) {
		case kLogTrace:
			DebugLog.verbose(TAG, "[module:%d] V: %s", module, logText);
			break;
		case kLogDebug:
			DebugLog.debug(TAG, "[module:%d] D: %s", module, logText);
			break;
		case kLogInfo:
			DebugLog.info(TAG, "[module:%d] I: %s", module, logText);
			break;
		case kLogWarning:
			DebugLog.warn(TAG, "[module:%d] W: %s", module, logText);
			break;
		case kLogError:
		case kLogAssert:
			DebugLog.error(TAG, "[module:%d] E: %s", module, logText);
			break;
		default:
			break;
		}
	}

	private int getLengthOfN() {
		// Returns -1, or null in the methods below, while no RSA helper exists.
		return rsa != null ? rsa.getLengthOfN() : -1;
	}

	private int getLengthOfE() {
		return rsa != null ? rsa.getLengthOfE() : -1;
	}

	private byte[] getE() {
		return rsa != null ? rsa.getE() : null;
	}

	private byte[] getN() {
		return rsa != null ? rsa.getN() : null;
	}

	private byte[] decrypt(byte[] data) {
		return rsa != null ? rsa.decryptData(data) : null;
	}

	private synchronized int createRc4Helper(byte[] key) {
		RC4 rc4 = new RC4(key);
		// The key is the low 32 bits of the current time plus the counter. A key that is already
		// in the map has its cipher replaced.
		int hashKey = (int) System.currentTimeMillis() + mCount.getAndIncrement();
		rc4Helpers.put(hashKey, rc4);
		return hashKey;
	}

	private void release(int rc4Helperindex) {
		// An unknown handle is ignored.
		if (rc4Helpers.containsKey(rc4Helperindex)) {
			rc4Helpers.remove(rc4Helperindex);
		}
	}

	private byte[] process(int rc4Helperindex, byte[] encMeta) {
		// Works on a copy, so the caller's array is never changed. If the handle is unknown, the
		// copy comes back unprocessed.
		byte[] decryptData = new byte[encMeta.length];
		System.arraycopy(encMeta, 0, decryptData, 0,encMeta.length);

		if (rc4Helpers.containsKey(rc4Helperindex)) {
			rc4Helpers.get(rc4Helperindex).doFinal(decryptData);
		} else {
			DebugLog.debug(this, "rc4 helper not found %d", rc4Helperindex);
		}
		return decryptData;
	}

	private void putToQueue(long handle, int type, int targetId, int delayMs, int uid) {
		if (taskQueue != null) {
			// delayMs and uid change places when they are passed on. Does nothing before
			// initialize or after uninitialize.
			taskQueue.putToQueue(handle, type, targetId, uid, delayMs);
		}
	}

	private void putToExecutor(long handle, int type, int targetId, int uid) {
		if (taskQueue != null) {
			taskQueue.putToExecutor(handle, type, targetId, uid);
		}
	}

	private void cancelTask(long handle) {
		if (taskQueue != null) {
			taskQueue.cancelTask(handle);
		}
	}

	private int getNetworkType() {
		return NetworkUtils.getNetType(context);
	}

	private int packAddress(byte[] addressData) {
		int result = 0;
		for (int i = 0; i < 4; i++) {
			result = (result << 8) | (addressData[i] & 0xFF);
		}
		return result;
	}

	public synchronized int getLocalAddress(int netType) {
		int addr = -1;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				// Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE. A mobile
				// connection returns -1 at once, whatever netType is.
				if (activeNetworkInfo.getType() == 1 && netType == 1) {
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					addr = wifiInfo.getIpAddress();
				} else if (activeNetworkInfo.getType() == 0) {
					DebugLog.debug(this, "Not Support yet");
					return -1;
				}
			}

			// Used when Wi-Fi gave no positive address or the active network is not Wi-Fi. Takes
			// the first non-loopback address of each interface, and stops at the first one that
			// packs to a positive value.
			if (addr <= 0) {
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
						.hasMoreElements();) {
					NetworkInterface biinterface = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = biinterface.getInetAddresses(); enumIpAddr
							.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							addr = packAddress(inetAddress.getAddress());
							break;
						}
					}
					if (addr > 0) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return addr;
	}

	/**
	 * Only answers for an active Wi-Fi network with netType 1. The RSSI is bucketed into levels 0
	 * to 4, and every other case returns -1.
	 */
	public synchronized int getSignalLevel(int netType) {
		int level = -1;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				if (activeNetworkInfo.getType() == 1 && netType == 1) {
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					int dbLevel = wifiInfo.getRssi();
					level = WifiManager.calculateSignalLevel(dbLevel, 5);
					DebugLog.debug(this, "getSignalLevel %d", level);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return level;
	}

	/*
	 * Load JNI
	 */
	static {
		// Runs when the class is first initialized, so the native methods are bound before any
		// instance exists. A missing library throws UnsatisfiedLinkError.
		System.loadLibrary("yycommonlib");
		System.loadLibrary("medialibrary");
	}

	/*
	 * JNI interface
	 */
	private native long InitMediaLibrary(byte[] appVersion, int platformVersion, byte[] libPath, byte[] logPath);
	private native int DeinitMediaLibrary();
	private native int HandleAppBecomeForeground();
	private native int HandleAppGotoBackground();
}

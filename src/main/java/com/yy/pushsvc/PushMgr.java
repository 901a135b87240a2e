/*
 * Client-side singleton that connects the app to the push service. init runs once: in the main
 * process it reads appKey from manifest meta-data and binds to the service, and the connection
 * callback wraps the binder and registers the app. In any other process init only starts
 * PushService, with no app id. start instead starts the service with the app key. getVersion,
 * appRegister and appDeregister forward over the bound interface and do nothing, or return -1,
 * while unbound.
 */
package com.yy.pushsvc;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

public class PushMgr {
	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	static public PushMgr getInstace() {
		if (mIntance == null) {
			mIntance = new PushMgr();
		}
		return mIntance;
	}

	/**
	 * 判断当前进程是否为应用主进程
	 * 
	 * @param context
	 * @return
	 */
	private boolean shouldInit(Context context) {
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = context.getPackageName();
		int myPid = android.os.Process.myPid();

		boolean ret=false;
		// Matches this pid and a process name equal to the package name; a secondary process such
		// as "pkg:push" has a different name, so the result is false.
		for (RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				ret=true;
                break;
			}
		}
		
		return ret;
	}
	public void start(Context context){
		// init and start share bInit, so whichever runs first wins and the other returns at once.
		if(bInit)
		   {
			   return;
		   }
			mContext = context;
			 mAppKey = getAppKey();
		   doStartService(mAppKey);
	       bInit = true;
			
	}
    /**
             * 开启 推送
     * @param context
     */
	public void init(Context context) {
	    if(bInit)
		{
			return;
		}
		mContext = context;
	     boolean isMain=shouldInit(mContext);
		if(isMain)
		{
			mAppKey = getAppKey();
		   doBindService();
		}
		else{
			// App key 0 tells doStartService to leave out the AppID extra.
			doStartService(0);
		}
		bInit = true;
		Log.i(TAG, "init");
	}

	public void addBroadcastAction(BroadcastAction broadcastAction) {
		PushAppMsgHandler.getInstance().addBroadcastAction(broadcastAction);
	}

	public void removeBroadcastAction(BroadcastAction broadcastAction) {
		PushAppMsgHandler.getInstance()
				.removeBroadcastAction(broadcastAction);
	}

	public int doBindService() {

		Log.i(TAG, "doBindService");
		String pushAction = getPushAction();
		// Falls back to the interface descriptor string when the manifest gives no
		// PushServiceAction.
		if (pushAction == null) {
			pushAction = "com.yy.pushsvc.IPushSvc";
		}

		Log.i(TAG, "got action = " + pushAction);

		// Limited to this app's package; BIND_AUTO_CREATE creates the service if needed, and the
		// binder arrives later in mRemoteConnection.
		mContext.bindService(new Intent(pushAction).setPackage(mContext.getPackageName()), mRemoteConnection,
				Context.BIND_AUTO_CREATE);
		// Returns 0 whatever bindService reports.
		return 0;
	}
    public int doStartService(int appKey) {

		Log.i(TAG, "doBindService");
		Intent i = new Intent(mContext, PushService.class);
		
		// 0 means no key, so the extra is left out, as in resumePush.
		if(appKey!=0){
			i.putExtra(CommonHelper.YY_PUSH_KEY_APPID, appKey);
		}
		
		mContext.startService(i);
		return 0;
	}

	public int stopPush() {
		// Unbinds only once a connection has been made; before onServiceConnected this does
		// nothing.
		if (mRemoteService != null) {
			mContext.unbindService(mRemoteConnection);
			mRemoteService = null;
			mbConnected = false;
		}
		return 0;
	}

	public int resumePush() {
          doStartService(0);
		return 0;
	}

	public int getVersion() {
		try {
			if (mRemoteService != null) {
				return mRemoteService.getVersion();
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// -1 when unbound or when the remote call fails.
		return -1;
	}

	public void appRegister() {
		try {
			if (mRemoteService != null) {
				// Reads the key again from meta-data rather than using mAppKey.
				mRemoteService.appRegister(getAppKey());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void appDeregister() {
		try {
			if (mRemoteService != null) {
				mRemoteService.appDeregister(getAppKey());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 when the meta-data or its appKey entry is missing, since Bundle.getInt defaults to
	 * 0.
	 */
	int getAppKey() {
		int key = 0;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				key = appInfo.metaData.getInt("appKey");
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return key;
	}

	String getPushAction() {
		String action = null;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				action = appInfo.metaData.getString("PushServiceAction");
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return action;
	}

	private ServiceConnection mRemoteConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Yields the Stub itself in-process, or a Proxy otherwise.
			mRemoteService = IPushSvc.Stub.asInterface(service);
			mbConnected = true;
			Log.i(TAG, "onServiceConnected");
			// Registration runs on every connect, including a reconnect after
			// onServiceDisconnected.
			appRegister();
		}

		// Called when the service process dies; the binding remains, so the framework can call
		// onServiceConnected again.
		public void onServiceDisconnected(ComponentName className) {
			mRemoteService = null;
			mbConnected = false;
			Log.i(TAG, "onServiceDisconnected--");
		}
	};

	private Context mContext = null;
	private int mAppKey = 0;
	/**
	 * Set by init or start and never reset here, so neither can run a second time.
	 */
	private boolean bInit = false;
	IPushSvc mRemoteService;
	/**
	 * Set and cleared together with mRemoteService.
	 */
	boolean mbConnected = false;
	static PushMgr mIntance = null;
	private static final String TAG = "YYPushSvc";
}

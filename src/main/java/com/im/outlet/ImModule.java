/*
 * Static startup and state holder for the IM layer. init runs once: it sets up the facade with
 * context, token and key, attaches the dispatch handler to all three modules, sends a
 * ClientInfoRequest describing the device, and registers a receiver for connectivity changes. The
 * loggedIn and networkType fields are shared with NetworkChangeReceiver, which reads and updates
 * them on each broadcast.
 */
package com.im.outlet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.duowan.mobile.utils.DebugLog;
import com.im.proto.out.ClientInfoRequest;
import com.yy.mobile.SdkEventHandler;
import com.bratevik.base.YYSdkService;

/**
 * IM模块的初始化，
 */
public final class ImModule {
	// 是否已经初始化完成
	private static boolean initialized = false;

	// 是否已经准备好
	private static boolean ready = false;

	/**
	 * 是否已登录
	 */
	static boolean loggedIn = false;

	/**
	 * -100 means no connected network is recorded; any other value is the last connected network
	 * type.
	 */
	static int networkType = -100;
	private static BroadcastReceiver networkReceiver = new NetworkChangeReceiver();

	/**
	 * 设置为登陆标识
	 */
	public static void login() {
		DebugLog.info("ImModule", "setLogin");
		ImModule.loggedIn = true;
	}

	/**
	 * 设置为退出登录标识
	 */
	public static void logout() {
		DebugLog.info("ImModule", "setLogout");
		ImModule.loggedIn = false;
	}

	/**
	 * 对资源提供方进行初始化
	 */
	public static void init(Context context, byte[] token, byte[] key) {
		// initialized is set only after every step, so a call that throws part way leaves the next
		// call to start over.
		if (!initialized) {
			DebugLog.info("ImModule", "ImModule.init enter");

			// 对资源和前期数据 进行初始化
			ImFacade.getInstance().init(context);
			
			// 设置token
	        ImFacade.getInstance().setToken(token);

	        // 设置密钥
	        ImFacade.getInstance().setKey(key);
			
	        // 重新从0开始消息序号
	        ImFacade.getInstance().resetSeq();

			// 加入事件处理者
			com.im.dispatch.ImModule instance = com.im.dispatch.ImModule.getInstance();

			// 绑定信息处理
			ImFacade.getInstance().getImHandler().addHandler(instance);

			// 消息处理
			ImFacade.getInstance().getMessageModule().addHandler(instance);

			// 群处理
			ImFacade.getInstance().getGroupModule().addHandler(instance);

			// The context used here comes from the facade, so the facade init above must already
			// have run.
			TelephonyManager telephonyManager = (TelephonyManager) ImFacade.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
			
			// 客户端信息请求
			ClientInfoRequest clientInfoRequest = new ClientInfoRequest(YYSdkService.getAppType(ImFacade.getInstance().getContext()));

			
			clientInfoRequest.mcc = ImFacade.getInstance().getContext().getResources().getConfiguration().mcc;
			clientInfoRequest.mnc = ImFacade.getInstance().getContext().getResources().getConfiguration().mnc;
			// These return the arrays the manager stored just above.
			clientInfoRequest.token = ImFacade.getInstance().getToken();
			clientInfoRequest.key = ImFacade.getInstance().getKey();
			
			String strToken = new String(clientInfoRequest.token);
			String strKey = new String(clientInfoRequest.key);
			
			//DeviceId(IMEI)
			String str = telephonyManager.getDeviceId();
			// imei, model and systemVersion are set only when non-null, otherwise they stay null.
			if (str != null) {
				clientInfoRequest.imei = str;
			}
			
			//phone model
			str = android.os.Build.MODEL;
			if (str != null) {
				clientInfoRequest.model = str;
			}
			
			//android os version
			str = android.os.Build.VERSION.RELEASE;
			if (str != null) {
				clientInfoRequest.systemVersion = str;
			}

			Log.i("ImModule", "systemInit " +
					" DeviceId(IMEI)= " + clientInfoRequest.imei + 
					" IMSI MCC (Mobile Country Code)= " +  clientInfoRequest.mcc + 
					" IMSI MNC (Mobile Network Code)= " +  clientInfoRequest.mnc + 
					" phone model= " + clientInfoRequest.model + 
					" phone system ver=" + clientInfoRequest.systemVersion);
			
			ImFacade.getInstance().getImHandler().sendRequest(clientInfoRequest);


			// 监听网络的状态
			final IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			// The receiver is registered only on the first pass that completes, since later init
			// calls do nothing.
			context.registerReceiver(networkReceiver, filter);

			// 初始化完成
			initialized = true;
		}
	}

	/**
	 * 添加对于相关Im的消息监听处理
	 * 
	 * @param handler 需要添加的监听者
	 */
	public static void addHandler(SdkEventHandler handler) {
		// handler must not be null, because getClass on it would throw.
		DebugLog.info("ImModule", "addHandler: %s", handler.getClass().getName());

		// Listeners go to the same dispatch singleton that init attached to all three modules.
		com.im.dispatch.ImModule.getInstance().addListener(handler);
	}

	/**
	 * 设置是否准备好
	 */
	public static void setReady() {
		// Only sets the flag; nothing in ImModule clears it again.
		ready = true;
	}

	/**
	 * 判断是否已经准备好
	 * 
	 * @return 是否已经准备好
	 */
	public static boolean isReady() {
		return ready;
	}
}

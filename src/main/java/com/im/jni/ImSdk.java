/*
 * Java side of the native SDK: the library loads with the class, native events come back through
 * onEvent to the registered callback, and requests leave through the static native sendRequest.
 */
package com.im.jni;

import android.util.Log;

import com.duowan.mobile.uauth.UAuth;
import com.im.common.ImProtoCallback;

/**
 * IM SDK的本地方法操作，用于初始化，连接操作
 * 
 */
public class ImSdk {
	private static final String TAG = "ImSdk";

	static {
		System.loadLibrary("imSDK");
	}
	private ImProtoCallback mApi = null;
	public ImSdk(ImProtoCallback api) {
		// The callback is stored before InitSDK, so events forwarded from then on have a target.
		mApi = api;
		InitSDK();
	}
	public void onEvent(int imModuleId, int cmd, byte[] data) {
		if (mApi != null) {
			mApi.onEvent(imModuleId, cmd, data);
		}
	}
	public byte[] getToken() {
		byte[] tmp ;
		if (mApi != null) {
			try {
				String str = UAuth.getImToken();
				tmp = str.getBytes();
			} catch (Exception e) {
				String errStr = e.getMessage();
				if (errStr != null) {
					Log.e("ImModule", errStr);
				}
				else {
					Log.e("ImModule", "unknow exception");
				}
				// Any failure while fetching the token yields a zero-length array instead of an
				// exception.
				tmp = "".getBytes();
			}
		}
		else {
			tmp = "".getBytes();
		}
		return tmp;
	}
	public native void InitSDK();
	public static native void sendRequest(int moduleId, int type, byte[] data);
}

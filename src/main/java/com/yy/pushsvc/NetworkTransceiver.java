/*
 * Forwards requests to the native layer: fetchMessages builds a fetch request and sends it with
 * request id 8, and sendRequest passes any id and byte payload through with a log line.
 */
package com.yy.pushsvc;

import android.util.Log;

import com.yy.pushsvc.jni.nativeHelper;

public class NetworkTransceiver {
	private nativeHelper   mNativeHelper = null;
	private static int     MSG_BUFFER_SIZE = 50;
	public	NetworkTransceiver(nativeHelper nativeHelper)
	{
		mNativeHelper = nativeHelper;
	}
	public void fetchMessages(int cookie)
	{
		
		PushMsgSender.FetchPushMsg fetchMsg = 
				new PushMsgSender.FetchPushMsg(cookie + MSG_BUFFER_SIZE);
		byte[] data = fetchMsg.marshall();
		nativeHelper.sendRequest(8,  data);
		Log.i("PushSrv","PushMsgSender fetchmsg.");
	}
	
	public void sendRequest(int reqId, byte[] reqData){
		Log.i("PushSrv", "sending request with id = " + reqId);
		nativeHelper.sendRequest(reqId, reqData);
	}

}

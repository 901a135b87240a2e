/*
 * Turns each native event into a typed message: EventType.newMessage builds an object for the id,
 * the object decodes the body, and the service gets it on its main thread. Ids with no message
 * class are dropped.
 */
package com.yy.pushsvc.jni;

import android.util.Log;

import com.yy.pushsvc.Marshallable;
import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.EventType;

public class PushNativeEventHandler implements INativeEventHandler{
	public PushService mContext = null;
	
	public PushNativeEventHandler(PushService context){
		mContext = context;
	}
	
	@Override
	public void onEvent(int msgId, byte[] msgBody) {
		Marshallable msg =EventType.newMessage(msgId);
		if(msg!=null){
			msg.unmarshall(msgBody);
			Log.i("state", "msg from native, eventtype = " + msgId);
			mContext.sendEventToServiceOnMainThread(msgId, msg);
		}
	}
}

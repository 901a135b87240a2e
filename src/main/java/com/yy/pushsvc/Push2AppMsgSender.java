/*
 * Delivers push data to the app in two ways: status-bar notifications whose tap fires the shared
 * broadcast action, and broadcasts on a per-app action that carry a token or a custom payload. The
 * constructor builds the single PendingIntent that every notification reuses. sendToken and
 * sendCustomMsg limit their Intent to the service's own package.
 */
package com.yy.pushsvc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class Push2AppMsgSender {
	private PushService 	   mPushSvc = null;
	private NotificationManager mMsgNotifyMgr = null;
	/**
	 * Incremented after each notification, so each one gets a new id and does not replace an
	 * earlier one.
	 */
	private int 			messageNotificationID;
	private PendingIntent	messagePendingIntent;
	
	
	public Push2AppMsgSender(PushService pushSvc){
		messageNotificationID = 1;
		messagePendingIntent = null;

		mPushSvc = pushSvc;
		mMsgNotifyMgr = 
		  (NotificationManager) mPushSvc.getSystemService(Context.NOTIFICATION_SERVICE);
			//注册(一次注册，多次广播)
			
		Intent intent = new Intent(CommonHelper.getBroadcastFilterStr());
 	    // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same action and request
 	    // code 0 before this one is created.
 	    messagePendingIntent = PendingIntent.getBroadcast(mPushSvc, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
	}
	public void sendNotification(byte[] pushTitle, byte[] pushMsg){
		String title;
		String msg;
		try {
			// A null title or message becomes an empty string.
			if(pushTitle == null){
				title = "";
			}
			else{
				// ISO-8859-1 maps each byte to one character.
				title = new String(pushTitle, "ISO-8859-1");
			}
			
			if(pushMsg == null){
				msg = "";
			}
			else{
				msg = new String(pushMsg, "ISO-8859-1");
			}
			

			Notification notification = new Notification();  
	        notification.tickerText = title;  
	        notification.icon = com.utp.nat.R.drawable.msgnotification_icon;
	        notification.defaults = Notification.DEFAULT_SOUND;  
	        notification.setLatestEventInfo(mPushSvc, title, msg, messagePendingIntent);  
	        
	        mMsgNotifyMgr.notify(messageNotificationID, notification);  
	        messageNotificationID++;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public void sendToken(int appKey, byte[] token){
		String broadcastName = CommonHelper.getAppKeyStringByAppID(appKey);
		Intent intent = new Intent(broadcastName);
		intent.setPackage(mPushSvc.getPackageName());
		intent.putExtra(CommonHelper.YY_PUSH_KEY_TOKEN, token);
		// Plain broadcast: all matching receivers get it, in no set order.
		mPushSvc.sendBroadcast(intent);
		Log.i("PushMsg", "sendToken" + intent);
	}
	
	public void sendCustomMsg(int appKey, long uid, byte[] payload){
		String broadcastName = CommonHelper.getAppKeyStringByAppID(appKey);
		Intent intent = new Intent(broadcastName);
		intent.setPackage(mPushSvc.getPackageName());
		intent.putExtra(CommonHelper.YY_PUSH_KEY_PAYLOAD, payload);
		intent.putExtra(CommonHelper.YY_PUSH_KEY_UID, uid);
		// Ordered broadcast with no permission: receivers run one at a time by priority, and each
		// can stop it from reaching the rest.
		mPushSvc.sendOrderedBroadcast(intent,null);
		Log.i("PushMsg", "sendCustomMsg" + intent);
	}
	

}

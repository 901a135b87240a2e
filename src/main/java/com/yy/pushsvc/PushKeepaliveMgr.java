/*
 * Drives heartbeats. onStartCommand sets a repeating wake-up alarm that broadcasts the alarm
 * action every 270 seconds, and it registers a receiver for that action that posts event 2 to the
 * service. onDestroy unregisters that receiver, so it must come after onStartCommand.
 */
package com.yy.pushsvc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class PushKeepaliveMgr  {
	/**
	 * Period in seconds; multiplied by 1000 for the alarm's millisecond values.
	 */
	private static int 	   PUSH_HEART_BEAT_IN_SECONDS = 270;
	
	PushService mPushSvc = null;
	
	public PushKeepaliveMgr(PushService pushSvc)
	{
		mPushSvc = pushSvc;
	}
	
	public void onStartCommand()
	 {
		  Intent intent = new Intent();
		  intent.setAction(CommonHelper.getAlarmFilterStr());
		  
		  // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so a second call replaces the
		  // earlier alarm rather than adding another.
		  PendingIntent sender=PendingIntent.getBroadcast(mPushSvc, 0,intent , PendingIntent.FLAG_UPDATE_CURRENT);
		  AlarmManager am=(AlarmManager) mPushSvc.getSystemService(Context.ALARM_SERVICE);
		  // The first alarm fires 270000 ms from now, then every 270000 ms; RTC_WAKEUP wakes the
		  // device.
		  am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+PUSH_HEART_BEAT_IN_SECONDS*1000, PUSH_HEART_BEAT_IN_SECONDS*1000, sender);

		  mPushSvc.registerReceiver(mAlarmReceiver, new IntentFilter(CommonHelper.getAlarmFilterStr()));
	 }

	public void onDestroy(){
		mPushSvc.unregisterReceiver(mAlarmReceiver);
	}
	
	private BroadcastReceiver mAlarmReceiver = 
	        new BroadcastReceiver(){   
		    public void onReceive(Context context, Intent intent) {
		        Log.i("KeepAliveMgr", "sending heartbeat"); 
		        // 2: keepalive event
		        mPushSvc.sendEventToServiceOnMainThread(2, null);
		    } 
	};
}

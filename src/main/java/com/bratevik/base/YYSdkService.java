package com.bratevik.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * The protocol SDK's service: while it runs, it tells the native side of network changes and has
 * it send a heartbeat on a repeating alarm, so the link lives on while the device sleeps.
 */
public class YYSdkService extends Service {
    static final String TAG = "YYSdkService";

    // As long as the push service's keepalive.
    private static final long HEART_BEAT_PERIOD = 270 * 1000L;

    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;

    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver heartbeatReceiver;
    private PendingIntent heartbeat;

    @Override
    public void onCreate() {
        super.onCreate();
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        heartbeatReceiver = new HeartbeatReceiver(this);
        // Only this app's alarm sends the heartbeat action.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(heartbeatReceiver, new IntentFilter("HEART_BEAT"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(heartbeatReceiver, new IntentFilter("HEART_BEAT"));
        }
        // setPackage makes the broadcast explicit to this app, so only its own receiver gets the
        // heartbeat.
        Intent intent = new Intent("HEART_BEAT").setPackage(getPackageName());
        // Android 12 and later require a mutability flag. FLAG_UPDATE_CURRENT reuses the
        // PendingIntent left by an earlier onCreate.
        heartbeat = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first beat comes one period after start, then one every 270 seconds. The wakeup type
        // fires while the device sleeps. Repeating alarms may be batched, so the beats are not
        // exact.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + HEART_BEAT_PERIOD, HEART_BEAT_PERIOD, heartbeat);
    }

    @Override
    public void onDestroy() {
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(heartbeat);
        unregisterReceiver(heartbeatReceiver);
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it offers no binder.
        return null;
    }

    /**
     * The client's device type that the login info packets carry: 1 on a tablet-sized screen, 0 on
     * a phone.
     */
    public static byte getAppType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and xlarge screens count as tablets. An undefined size (0) counts as a phone.
        return (byte) (size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0);
    }
}

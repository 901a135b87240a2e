package com.yy.mobile.ui.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.util.json.JsonHelper;
import com.yy.mobile.util.log.Logger2;
import com.yy.pushsvc.BroadcastAction;
import com.yy.pushsvc.PushMgr;
import com.garvato.core.CoreManager2;

import java.nio.charset.Charset;

/**
 * Turns push payloads into notices: each one is shown in the status bar, counted, and handed to
 * every INotifyClient. Tapping the status bar entry opens MainActivity with the notice as "info".
 */
public final class NotifyCenter {

    private static final String TAG = "NotifyCenter";

    /**
     * Every notice uses the same id, so each one replaces the previous status bar entry. The
     * entry's number shows how many have come.
     */
    private static final int NOTIFICATION_ID = 1000;

    private static final String CHANNEL_ID = "push";

    /**
     * The app key the push service knows this app by (meta-data "appKey", as PushMgr reads it);
     * its broadcasts come as CommonHelper.getAppKeyStringByAppID(appKey).
     */
    public static int appKey;

    private static NotifyCenter instance;

    private final Context context;

    /** Notices shown since the user last opened one. */
    private int count;

    /**
     * Payloads from PushMgr's own listener take the same path as those from YYAppReceiver.
     */
    private final BroadcastAction pushAction = new BroadcastAction() {
        @Override
        public void onPushMsgReceived(long uid, byte[] payload) {
            onPushMessage(uid, payload);
        }

        @Override
        public void onTokenReceived(byte[] token) {
        }
    };

    private NotifyCenter(Context context) {
        this.context = context;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.getInt gives 0 for a missing key. appKey also stays 0 when there is no
                // meta-data at all.
                appKey = info.metaData.getInt("appKey");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * Null until the application context is set.
     */
    public static synchronized NotifyCenter getInstance() {
        if (instance == null) {
            // If the application context is not set yet, nothing is cached and the next call tries
            // again.
            Context context = AppContext.getInstance().getAppContext();
            if (context != null) {
                instance = new NotifyCenter(context);
            }
        }
        return instance;
    }

    /**
     * Also takes the payloads that reach the push library's own receiver.
     */
    public void registerReceiver() {
        PushMgr.getInstace().addBroadcastAction(pushAction);
    }

    public void unregisterReceiver() {
        PushMgr.getInstace().removeBroadcastAction(pushAction);
    }

    /**
     * Parses the JSON payload; one that is not a notice is logged and dropped.
     */
    public void onPushMessage(long uid, byte[] payload) {
        NotifyInfo info = null;
        try {
            // Decoded as UTF-8 whatever the platform default is. A null payload makes new String
            // throw a NullPointerException, which is caught here and logged like bad JSON.
            info = JsonHelper.fromJson(new String(payload, Charset.forName("UTF-8")), NotifyInfo.class);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "bad push payload for %d: %s", uid, e);
        }
        if (info != null) {
            notify(info);
        }
    }

    private void notify(NotifyInfo info) {
        Logger2.info(TAG, "notify type=%d skiplink=%s", info.type, info.skiplink);
        // Counted before the entry is built, so the entry shows this notice too. For example, the
        // third notice since revertCount shows 3.
        count++;
        showNotification(info);
        CoreManager2.invokeClient(INotifyClient.class, "onNotify", info);
    }

    /**
     * The user has seen the notices: the count starts again and the status bar entry goes.
     */
    public void revertCount() {
        count = 0;
        // Tapping the entry (auto-cancel) removes it but keeps the count. Only this method resets
        // it, so the next notice shows 1.
        getManager().cancel(NOTIFICATION_ID);
    }

    private NotificationManager getManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void showNotification(NotifyInfo info) {
        NotificationManager manager = getManager();
        Notification.Builder builder;
        // From API 26 a notice needs a channel. Creating an existing channel again keeps the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the activity is started from outside any activity. CLEAR_TOP
        // with SINGLE_TOP reuses a running MainActivity, which gets the intent through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("info", info);
        // Same request code and FLAG_UPDATE_CURRENT: all entries share one PendingIntent, whose
        // "info" extra is replaced by the latest notice. FLAG_IMMUTABLE is required from API 31.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A null or empty title falls back to the app name.
        String title = TextUtils.isEmpty(info.title) ? context.getString(R.string.app_name) : info.title;
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(info.content)
                .setTicker(title)
                .setNumber(count)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

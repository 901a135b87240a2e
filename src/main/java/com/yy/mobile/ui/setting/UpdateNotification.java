/*
 * Process-wide singleton that mirrors update progress and results in one status-bar notification.
 * init must run first: it stores the context, registers the object as an update client, fills the
 * action filters and builds the notification builder and manager. Progress updates the bar, and
 * DownloadSuccess cancels the notification. Download or install errors register the retry receiver
 * and point the notification tap at an UPDATE_AGAIN broadcast, while updateIntent points taps at
 * MainActivity instead.
 */
package com.yy.mobile.ui.setting;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;

import com.yy.mobile.R;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.update.IUpdateClient;
import com.garvato.core.update.UpdateResult;

import java.util.ArrayList;
import java.util.List;

public class UpdateNotification implements IUpdateClient {
	
	/**
	 * singleton单例模式
	 */
	private static UpdateNotification instance = new UpdateNotification();
	/**
	 * The instance is created eagerly when the class loads, so synchronized only guards this read.
	 */
	public synchronized static UpdateNotification instance()
	{
		return instance;
	}
	
	/**
	 * Must be called with a Context before any notification method. A second call registers the
	 * object again and replaces the builder.
	 */
	public void init(Context con) {
		mContext = con;
		CoreManager2.registerClientInterfaces(this);
		againIF.addAction(UPDATE_AGAIN);
		InstallIF.addAction(UPDATE_INSTALL);
		updateNotification = new NotificationCompat.Builder(mContext);
		updateNotification.setSmallIcon(R.drawable.yyspeedup);
		updateNotificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 绑定的Context(用于注册广播接收器、发送通知)
	 */
	private Context mContext;
	
	/**
	 * 更新广播接收者
	 */
	private UpdateNotification$NotificationReciver notificationReciver = new UpdateNotification$NotificationReciver(this);
	
	/**
	 * 通知
	 */
	private NotificationManager updateNotificationManager = null;
	/**
	 * 通知提示
	 */
	private NotificationCompat.Builder updateNotification = null;
	/**
	 * 通知意图
	 */
	private Intent updateIntent = null;
	/**
	 * 通知点击时触发的意图
	 */
	private PendingIntent updatePendingIntent = null;
	/**
	 * 通知ID
	 */
	private Integer notifyId = 998;
	
	private int downloadCount = 0;
	
	private IntentFilter againIF = new IntentFilter();// 再下载
	
	private IntentFilter InstallIF = new IntentFilter();// 再安装
	/**
	 * Action names shared with the receiver, which compares incoming intent actions against these
	 * fields.
	 */
	String UPDATE_AGAIN = "UPDATE_AGAIN";
	String UPDATE_INSTALL = "UPDATE_INSTALL";
	
	@Override
	public void onUpdateProgress(long process, long total) {
		updateNotification.setContentTitle(mContext.getString(R.string.update_updating));
		// The percentage multiplies before dividing. For example, 512 of 2048 gives 51200 / 2048 =
		// 25%.
		updateNotification.setContentText(process * 100 / total + "%");
		// The bar is sized by total and filled by process, in the same units the controller
		// reports.
		updateNotification.setProgress((int)total, (int)process, false);
		updateNotification.setContentIntent(updatePendingIntent);
		updateNotificationManager.notify(notifyId, updateNotification.build());
	}
	
	/**
	 * 设置通知提示语
	 */
	public void setNotify(String text)
	{
		// The one-argument form uses the same text for both the ticker and the content.
		setNotify(text, text);
	}

	public void setErrorNotify(int resText)
	{
		// The receiver is registered for UPDATE_AGAIN before the tap is pointed at that broadcast,
		// so tapping the error notification restarts the download.
		mContext.registerReceiver(notificationReciver, againIF);
		updateIntent = new Intent(UPDATE_AGAIN);
		// With request code 0 and flags 0, a matching existing PendingIntent is returned
		// unchanged.
		updatePendingIntent = PendingIntent.getBroadcast(mContext, 0, updateIntent, 0);
		setNotify(mContext.getString(resText));
	}
	
	/**
	 * 设置通知的提示语和内容
	 */
	public void setNotify(String ticker, String text)
	{
		updateNotification.setTicker(ticker);
		// The title here is the app name, while onUpdateProgress sets the title to the updating
		// string.
		updateNotification.setContentTitle(mContext.getString(R.string.app_name));
		updateNotification.setContentText(text);
		// The tap target is whichever pending intent updateIntent or setErrorNotify set last; it
		// is null before either runs.
		updateNotification.setContentIntent(updatePendingIntent);
		updateNotificationManager.notify(notifyId, updateNotification.build());
	}
	
	@Override
	public void onUpdateResult(UpdateResult result, boolean isForceUpdate) {
		// Only three results change the notification here. UpdateActivity handles the dialogs for
		// the rest.
		switch(result)
		{
			case DownloadSuccess:// 下载完成
				cancel();
				break;
			case DownloadError:// 下载失败
				setErrorNotify(R.string.update_error);
				break;
			case InstallError:// 安装失败
				setErrorNotify(R.string.update_install_failed);
				break;
			default:
				break;
		}
	}

	/**
	 * 取消通知
	 */
	public void cancel() {
		// The notification is removed by the same fixed notifyId used for every notify call.
		updateNotificationManager.cancel(notifyId);
	}

	public void updateIntent() // 初始化intent
	{
		// After this, tapping the notification opens MainActivity instead of sending a broadcast.
		updateIntent = new Intent(mContext, MainActivity.class);
		updatePendingIntent = PendingIntent.getActivity(mContext, 0, updateIntent, 0);
	}
	
	private List<DialogManager> dialogList = new ArrayList<DialogManager>();
}

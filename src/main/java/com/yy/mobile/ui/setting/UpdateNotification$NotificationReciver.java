/*
 * Broadcast receiver created by UpdateNotification for the notification's actions. An UPDATE_AGAIN
 * intent cancels the notification and restarts the download. An UPDATE_INSTALL intent cancels the
 * notification and requests an install.
 */
package com.yy.mobile.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvato.core.CoreManager;
import com.garvato.core.update.UpdateController;
import com.garvato.core.update.UpdateRequest;

public class UpdateNotification$NotificationReciver extends BroadcastReceiver {
	final UpdateNotification notification;

	public UpdateNotification$NotificationReciver(UpdateNotification notification) {
		this.notification = notification;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Action names are read from the notification's fields, so they must match the actions
		// added to its IntentFilters.
		if (intent.getAction().equals(notification.UPDATE_AGAIN)) {
			UpdateNotification.instance().cancel();
			CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.Download, false);
		}
		if (intent.getAction().equals(notification.UPDATE_INSTALL)) {
			UpdateNotification.instance().cancel();
			CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.Install, false);
		}
	}
}

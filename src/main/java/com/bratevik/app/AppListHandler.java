/*
 * Decodes an app-list update and keeps only the ids whose type is in Apps.appTypes, in wire order.
 * AppManager passes the raw bytes here for event 10008. The kept ids are then copied into a new
 * int array sized to match. If no id is kept, the method returns early.
 */
package com.bratevik.app;

import com.bratevik.protocol.AppListUpdate;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppListHandler {
	/**
	 * Owning manager, set once by the constructor.
	 */
	AppManager manager;

	public AppListHandler(AppManager manager) {
		this.manager = manager;
	}

	/**
	 * Decodes the ids and keeps those whose type is one of the app types this client has, in wire
	 * order.
	 */
	final void handleAppList(byte[] appData) {
		AppListUpdate res = new AppListUpdate();
		res.decode(appData);
		ArrayList appList = new ArrayList();
		for (int i = 0; i < res.appIds.length; i++) {
			// Apps.AppType.valueOf maps an unknown number to APP_INVALID, which appTypes lacks, so
			// ids such as 2 or 7 are dropped here while 1 and 50014 pass.
			if (!Apps.appTypes.contains(Apps.AppType.valueOf(res.appIds[i]))) {
				continue;
			}
			Apps.AppType type = Apps.AppType.valueOf(res.appIds[i]);
			if (Apps.appTypes.contains(type)) {
				appList.add(res.appIds[i]);
			}
		}
		int appCount = appList.size();
		if (appCount == 0)
			return;
		AppListUpdate localAppListUpdate = new AppListUpdate();
		localAppListUpdate.appIds = new int[appCount];
		int i = 0;
		// Copies the kept ids in list order; for example, wire ids [1, 2, 50014] become [1,
		// 50014]. The raw list holds boxed Integers, hence the cast.
		for (Iterator localIterator = appList.iterator(); localIterator
				.hasNext(); i++) {
			localAppListUpdate.appIds[i] = ((Integer) localIterator.next())
					.intValue();
		}
	}
}

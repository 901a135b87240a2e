/*
 * Routes incoming app events by type and holds the root and sub session ids. The constructor
 * builds the reporter, list handler and state, each with a back reference to this manager. Event
 * 10008 goes to the list handler, while 10007 is filtered inline the same way. setSids is the only
 * writer of rootSid and subSid.
 */
package com.bratevik.app;

import com.bratevik.session.MessageRouter;
import com.bratevik.protocol.AppListNotify;
import com.bratevik.protocol.SessionJoinRes;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppManager {
	MessageRouter channel;

	AppReporter reporter;

	AppListHandler listHandler;

	AppState state;

	/**
	 * Both sids start at 0 until setSids stores new values.
	 */
	int rootSid;

	int subSid;

	public AppManager(MessageRouter channel) {
		this.channel = channel;
		reporter = new AppReporter(this);
		listHandler = new AppListHandler(this);
		state = new AppState(this);
		rootSid = 0;
		subSid = 0;
	}

	public final void dispatch(int eventType, byte[] eventData) {
		// Null event data skips every case, whatever the event type.
		if (eventData != null)
			switch (eventType) {
			default:
				break;
			case 10001:
				// Event 10001 decodes a join reply; its sids are not copied into this manager
				// here.
				SessionJoinRes res = new SessionJoinRes();
				res.decode(eventData);
				break;
			case 10007:
				AppListNotify listRes1 = new AppListNotify();
				listRes1.decode(eventData);
				
				ArrayList appList = new ArrayList();
				// An id is kept only if its type is one of the app types this client has.
				for(int i = 0; i < listRes1.appIds.length;i++) {
					if (!Apps.appTypes.contains(Apps.AppType.valueOf(listRes1.appIds[i])))
						continue;
					
					Apps.AppType type = Apps.AppType.valueOf(listRes1.appIds[i]);
					if(Apps.appTypes.contains(type)) {
						appList.add(listRes1.appIds[i]);}
				}
				
				// With no supported id left, the break skips building the array.
				int appCount = appList.size();
				if (appCount == 0)
					break;
				
				// Kept ids are copied in list order; for example, [50014, 6] becomes [50014],
				// since APP_VIDEO is not in appTypes.
				AppListNotify listRes2 = new AppListNotify();
				listRes2.appIds = new int[appCount];
				int i2 = 0;
				for(Iterator localIterator = appList.iterator(); localIterator.hasNext(); i2++) {
					listRes2.appIds[i2] = ((Integer) localIterator.next());
				}
				break;
				
			case 10008:
				// The handler runs its own decode on the raw bytes.
				listHandler.handleAppList(eventData);
				break;
			}

	}

	public final void setSids(int rootSid, int subSid) {
		this.rootSid = rootSid;
		this.subSid = subSid;
	}
}

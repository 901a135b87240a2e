/*
 * Plain field holder for one subscribed live entry, filled by JsonParser from the liveList array
 * in SubscriptionCallback.
 */
package com.garvato.core.live.gson;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class SubscriptionInfo {
	public long   liveId;
	public String liveName;
	public String thumb;
	public long   sid;
	public long   ssid;
	public long   start;
	public int liveType;
	public int liveTime;
	public int users;
}

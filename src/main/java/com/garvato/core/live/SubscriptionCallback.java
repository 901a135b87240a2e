/*
 * Reads data.liveList and data.liveCount from the subscription response and reports them to
 * ISubscriptionClient.onGetSubscriptions.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.SubscriptionInfo;

import java.util.List;

import org.json.JSONObject;

final class SubscriptionCallback implements ResponseListener {

	SubscriptionCallback(LiveHomeData liveCore) {
		this.liveCore = liveCore;
	}



	@Override
	public final void onResponse(Object jsonStr) {
		String str = (String) jsonStr;
		try {
			JSONObject root = new JSONObject(str);
			// The get methods throw on a missing key, so any absent field leads to the same null
			// list and 0 count as an unparseable body.
			JSONObject data = root.getJSONObject("data");

			List<SubscriptionInfo> list = JsonParser.fromJsonArray(data.getString("liveList"), SubscriptionInfo.class);
			int liveCount = data.getInt("liveCount");

			liveCore.notifyClients(ISubscriptionClient.class, "onGetSubscriptions", list, liveCount);
		} catch (Exception e) {
			Logger2.error(this, e);

			// This matches the report that SubscriptionErrorCallback sends on a transport error.
			liveCore.notifyClients(ISubscriptionClient.class, "onGetSubscriptions", null, 0);
		}
	}

	final LiveHomeData liveCore;
}

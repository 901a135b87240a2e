/*
 * Parses the home response string into an ordered list of module objects and passes it to
 * LiveHomeData through notifyClients, for IHomeClient.onGetHomeInfo with code 0. A non-zero code,
 * a missing data array or any failure outside the per-item step goes to onHomeRequestError
 * instead. The isRefresh flag given at construction is passed unchanged to whichever of the two
 * calls is made.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.BannerModule;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.FollowModule;
import com.garvato.core.live.gson.HotModule;
import com.garvato.core.live.gson.RecommendModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeInfoCallback implements ResponseListener {

	HomeInfoCallback(LiveHomeData liveCore, boolean isRefresh) {
		this.liveCore  = liveCore;
		this.isRefresh = isRefresh;
	}



	@Override
	public final void onResponse(Object jsonStr) {
		String str = (String) jsonStr;
		try {
			JSONObject root = new JSONObject(str);
			// optInt yields 0 when code is absent, so a body without code is treated as success.
			int code = root.optInt("code");

			if (code != 0) {
				liveCore.onHomeRequestError(isRefresh);
				return;
			}

			JSONArray data = root.optJSONArray("data");
			if (data == null) {
				liveCore.onHomeRequestError(isRefresh);
				return;
			}

			// Items keep the order of the data array, and items that fail to parse are left out.
			List<Object> list = new ArrayList<Object>();
			int length = data.length();
			for (int i = 0; i < length; i++) {
				JSONObject object = data.optJSONObject(i);
				int id = object.optInt("templateId");
				try {
					// Example: templateIds -1, then 5 with an empty liveList, then 7 give
					// [BannerModule, ChannelModule]. Any id not listed below is parsed as a
					// ChannelModule.
					switch (id) {
						case -1:
							// Banners are kept with no check, while every other type needs a
							// non-empty liveList.
							BannerModule banner = JsonParser.fromJson(object.toString(), BannerModule.class);
							list.add(banner);
							break;

						case 5:
							FollowModule follow = JsonParser.fromJson(object.toString(), FollowModule.class);
							if (!CollectionUtils.isEmpty(follow.liveList)) {
								list.add(follow);
							}

							break;

						case 20002:
							HotModule hot = JsonParser.fromJson(object.toString(), HotModule.class);
							if (!CollectionUtils.isEmpty(hot.liveList)) {
								list.add(hot);
							}

							break;

						case 20003:
							RecommendModule recommend = JsonParser.fromJson(object.toString(), RecommendModule.class);
							if (!CollectionUtils.isEmpty(recommend.liveList)) {
								list.add(recommend);
							}

							break;

						default:
							ChannelModule channel = JsonParser.fromJson(object.toString(), ChannelModule.class);
							if (!CollectionUtils.isEmpty(channel.liveList)) {
								list.add(channel);
							}
							break;
					}
				} catch (Exception e) {
					// A failing item is only logged, so one bad module does not drop the rest of
					// the page.
					Logger2.warn(this, "devuser, exception occurs ,e = " + e);
				}
			}

			liveCore.notifyClients(IHomeClient.class, "onGetHomeInfo", 0, list, isRefresh);

		} catch (Exception e) {
			Logger2.error(this, e);
			liveCore.onHomeRequestError(isRefresh);
		}
	}

	final LiveHomeData liveCore;
	final boolean isRefresh;
}

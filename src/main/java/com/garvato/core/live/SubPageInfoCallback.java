/*
 * Turns one page of a sub-page live list response into a LivePage and reports it to
 * ISubPageClient.onPageInfo. It passes along the pageName, pageType, isRefresh and page values
 * fixed at construction. An empty response reports code -1 with no page.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.LivePage;
import com.garvato.core.live.gson.LiveInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class SubPageInfoCallback implements ResponseListener {

	SubPageInfoCallback(LiveHomeData liveCore, String pageName, String pageType, boolean isRefresh, int page) {
		this.liveCore  = liveCore;
		this.pageName  = pageName;
		this.pageType  = pageType;
		this.isRefresh = isRefresh;
		this.page      = page;
	}

	
	
	@Override
	public final void onResponse(Object jsonStr) {
		String str = (String) jsonStr;
		if (CollectionUtils.isEmpty(str)) {
			Logger2.info(this, "devuser parseMenu result.content is empty or result.mResult is not Success!");
			liveCore.notifyClients(ISubPageClient.class, "onPageInfo", -1, null, pageName, pageType, isRefresh);
			return;
		}

		int code;
		LivePage livePage = null;

		try {
			JSONObject root = new JSONObject(str);
			// optInt yields 0 when code is absent.
			code = root.optInt("code");
			JSONObject livePageJn = root.optJSONObject("data");
			Logger2.debug(this, "devuser parseSubPageLive json = " + root);

			// When data is missing, clients receive the server code with a null page.
			if (livePageJn != null) {
				JSONArray arr = livePageJn.optJSONArray("liveList");
				livePage = new LivePage();
				livePage.isLastPage = livePageJn.optInt("isLastPage");
				// A missing liveList leaves arr null, so toString throws and the catch sets code
				// -1. livePage may already exist at that point, and it is still sent.
				livePage.liveList   = (ArrayList) JsonParser.fromJsonArray(arr.toString(), LiveInfo.class);
				// page is taken from the request, not from the response.
				livePage.page = page;
			}
		} catch (Exception e) {
			Logger2.warn(this, "devuser, parseSubPageLive error, e = " + e);
			code = -1;
		}

		liveCore.notifyClients(ISubPageClient.class, "onPageInfo", code, livePage, pageName, pageType, isRefresh);
	}

	final LiveHomeData liveCore;
	final String pageName;
	final String pageType;
	final boolean isRefresh;
	final int page;
}

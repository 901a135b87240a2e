/*
 * Parses the recommendation reply into ModuleLiveItem entries and sends them to IAnchorClient
 * listeners with the refresh flag that was given to requestHomeData. A non-zero code, a missing
 * data array or any exception reports a null list with false instead of that flag.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.ModuleLiveItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecommendSuccessCallback implements ResponseListener {
    final LiveHomeData owner;
    final Boolean isRefresh;

    RecommendSuccessCallback(LiveHomeData liveHomeData, Boolean bool) {
        owner = liveHomeData;
        isRefresh = bool;
    }

    @Override // com.yy.mobile.http.ResponseListener
    public final void onResponse(Object obj) {
        List parseList;
        String str = (String) obj;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A reply with no code field reads as 0 through optInt and is treated as success.
            if (jSONObject.optInt("code") != 0) {
                owner.notifyClients(IAnchorClient.class, "onGetRecommendInfos", null, false);
                return;
            }
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            if (optJSONArray == null) {
                owner.notifyClients(IAnchorClient.class, "onGetRecommendInfos", null, false);
                return;
            }
            parseList = JsonParser.parseList(optJSONArray.toString(), ModuleLiveItem.class);
            Logger2.info("JSMITH", "getRecommendInfos result:" + parseList.toString());
            owner.notifyClients(IAnchorClient.class, "onGetRecommendInfos", parseList, isRefresh);
        } catch (Exception e) {
            // Malformed JSON, or anything else thrown while parsing or logging, ends here and is
            // reported the same way as a non-zero code.
            Logger2.error(this, e);
            owner.notifyClients(IAnchorClient.class, "onGetRecommendInfos", null, false);
        }
    }
}

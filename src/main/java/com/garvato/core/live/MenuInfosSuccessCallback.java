/*
 * Parses the menu reply's outer and inner tab arrays, replaces LiveHomeData's shared static tab
 * lists with them, and then sends both lists to IHomeClient listeners.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.LiveTabInfo;

import java.util.List;

import org.json.JSONObject;

final class MenuInfosSuccessCallback implements ResponseListener {
    final LiveHomeData owner;

    MenuInfosSuccessCallback(LiveHomeData liveHomeData) {
        owner = liveHomeData;
    }

    @Override // com.yy.mobile.http.ResponseListener
    public final void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // Both arrays are parsed before anything is cleared. A missing data, outer or inner
            // key therefore throws before the clear and leaves the old tabs untouched.
            JSONObject jSONObject = new JSONObject(str).getJSONObject("data");
            List parseList = JsonParser.parseList(jSONObject.getJSONArray("outer").toString(), LiveTabInfo.class);
            List parseList2 = JsonParser.parseList(jSONObject.getJSONArray("inner").toString(), LiveTabInfo.class);
            LiveHomeData.mInnerTabs.clear();
            LiveHomeData.mOuterTabs.clear();
            // An empty outer list falls back to the default home tab, while an empty inner list
            // stays empty.
            if (!CollectionUtils.isEmpty(parseList)) {
                LiveHomeData.mOuterTabs.addAll(parseList);
            } else {
                LiveHomeData.mOuterTabs.addAll(LiveHomeData.defaultMenuTabs());
            }
            if (!CollectionUtils.isEmpty(parseList2)) {
                LiveHomeData.mInnerTabs.addAll(parseList2);
            }
            // The static lists themselves are passed, not copies, so the next menu reply changes
            // what clients hold.
            owner.notifyClients(IHomeClient.class, "onGetMenuInfos", LiveHomeData.mOuterTabs, LiveHomeData.mInnerTabs);
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}

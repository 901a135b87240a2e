/*
 * Turns the tab navigation response into a result code and a list for
 * ISharpTabsClient.onSharpTabs. An empty body reports -1 with defaultTabs. Otherwise the body is
 * read as a JSON object: its code field becomes the code, and its data array is parsed into
 * TabNavigation entries. When data is absent, empty or cannot be parsed, the list falls back to
 * defaultTabs.
 */
package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.TabNavigation;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SharpTabsCallback implements ResponseListener {
    final PhotoCore photoCore;

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        Logger2.info(this, "devlog, parseSharpTabs response = " + response);

        // -1 survives only when parsing fails before code is read; for example, a body that is not
        // a JSON object reports -1 with the default tabs.
        int code = -1;
        List<TabNavigation> naviations = null;
        if (CollectionUtils.isEmpty(response)) {
            Logger2.warn(this, "devlog parseSharpTabs result.content is empty or result.mResult is not Success!");
            photoCore.notifyClients(ISharpTabsClient.class, "onSharpTabs", -1, PhotoCore.defaultTabs());
        } else {
            try {
                JSONObject o = new JSONObject(response);
                // optInt gives 0 when code is missing, so such a body reports 0, the same code
                // SharpTabsErrorCallback uses for a failed request.
                code = o.optInt("code");
                JSONArray array = o.optJSONArray("data");
                Logger2.debug(this, "devlog, parseSharpTabs json = " + o);
                if (array != null) {
                    naviations = JsonParser.parseArray(array.toString(), TabNavigation.class);
                    if (CollectionUtils.isEmpty((Collection<?>) naviations)) {
                        naviations = PhotoCore.defaultTabs();
                    }
                } else {
                    naviations = PhotoCore.defaultTabs();
                }
            } catch (Exception e) {
                // An exception raised after code was read, such as one from parseArray, keeps that
                // code while the tabs fall back to the defaults.
                Logger2.warn(this, "devlog, parseSharpTabs error, e = " + e);
                naviations = PhotoCore.defaultTabs();
            }

            photoCore.notifyClients(ISharpTabsClient.class, "onSharpTabs", code, naviations);
        }
    }

    SharpTabsCallback(PhotoCore photocore) {
        super();
        photoCore = photocore;
    }
}

/*
 * Parses the anchor info reply's data field into an AnchorLiveInfo and hands it, together with the
 * id the caller passed to switchLive, to IAnchorClient listeners.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.AnchorLiveInfo;

import org.json.JSONObject;

final class AnchorInfoSuccessCallback implements ResponseListener {
    final LiveHomeData owner;
    final int id;

    AnchorInfoSuccessCallback(LiveHomeData liveHomeData, int i) {
        owner = liveHomeData;
        id = i;
    }

    @Override // com.yy.mobile.http.ResponseListener
    public final void onResponse(Object obj) {
        String str = (String) obj;
        try {
            // getString throws when the body isn't JSON or has no data field. The catch only logs,
            // so no client hears about the failure.
            AnchorLiveInfo anchorLiveInfo = JsonParser.parseObject(new JSONObject(str).getString("data"), AnchorLiveInfo.class);
            owner.notifyClients(IAnchorClient.class, "onGetAnchorInfo", anchorLiveInfo, id);
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}

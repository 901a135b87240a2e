/*
 * Reads giftId, toUid and num from the page's JSON param and passes them to the gift core's
 * sendGift. Missing fields fall back to 0, 0 and 1, so {"giftId":5} sends one of gift 5 to uid 0.
 * Malformed JSON or an exception from the core is logged and sets code -1. A code of 0 only means
 * the request was handed to the core.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.GiftApi;

import org.json.JSONObject;

final class SendGiftHandler implements ApiMethod {

    final DataBridge owner;

    SendGiftHandler(final DataBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        ResultData result = new ResultData();
        try {
            JSONObject json = new JSONObject(param);
            int giftId = json.optInt("giftId", 0);
            int toUid = json.optInt("toUid", 0);
            int num = json.optInt("num", 1);
            CoreManager2.getCore(GiftApi.class).sendGift(giftId, toUid, num);
        } catch (Exception e) {
            DebugLog.error(this, e);
            result.code = -1;
        }
        return JsonUtils.toJson(result);
    }

}

/*
 * Handles the success response of the confirm-choice request that MoneyConfirmResult.applyConfirm
 * sends. It casts the body to a String, parses it as JSON, logs it, and reads code and info into a
 * ConfirmChoseResult. A body that is not valid JSON ends in the catch, where the error is only
 * logged.
 */
package com.garvato.core.gift;

import org.json.JSONException;
import org.json.JSONObject;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class ConfirmChoseCallback implements ResponseListener {

    final MoneyConfirmSender helper;

    ConfirmChoseCallback(MoneyConfirmSender helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(Object data) {
        String rawData = (String) data;
        MoneyConfirmSender sender = helper;
        try {
            // 解析查询结果
            JSONObject jsonData = new JSONObject(rawData);
            Logger2.info(sender, "onConfirmChoseResult = " + jsonData);

            ConfirmChoseResult result = new ConfirmChoseResult(sender.core);
            result.code = jsonData.optInt("code");
            result.info = jsonData.optString("info");

        } catch (JSONException e) {
            Logger2.error(sender, e);
        }
    }

}

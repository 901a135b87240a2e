/*
 * Gives the page the auth core's ticket, but only while the user id is positive; otherwise the
 * ticket stays an empty string. The callback, if present, receives JsonUtils output.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.garvato.core.CoreManager2;

import org.json.JSONObject;

final class TicketHandler implements ApiMethod {

    final DataBridge owner;

    TicketHandler(final DataBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        String ticket = "";
        if (CoreManager2.getAuthCore().getUserId() > 0) {
            ticket = CoreManager2.getAuthCore().getTicket();
        }
        if (callback != null) {
            callback.onResult(JsonUtils.toJson(ticket));
        }
        // JSONObject.quote wraps the ticket in quotes and escapes quotes and control characters.
        // An empty ticket therefore returns a pair of double quotes.
        return JSONObject.quote(ticket);
    }

}

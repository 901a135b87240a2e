/*
 * Passes the page's param string unchanged to the channel revenue core's reqRevenueActWebToServer,
 * then replies with a default ResultData. The reply does not report the outcome of the request,
 * and an exception from the core propagates to the caller.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.revenue.ChannelRevenueApi;

final class WebDataToServerHandler implements ApiMethod {

    final DataBridge owner;

    WebDataToServerHandler(final DataBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        ResultData result = new ResultData();
        CoreManager.getCore(ChannelRevenueApi.class).reqRevenueActWebToServer(param);
        return JsonUtils.toJson(result);
    }

}

/*
 * Collects device and app facts into request parameters: OS name and release, app version name, a
 * carrier code, a network code and the device model.
 */
package com.garvato.core.utils;

import android.os.Build;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.NetworkUtils2;

public final class CommonRequestParams {

    public static HttpRequest buildCommonParams() {
        RequestParams params = new RequestParams();
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        AppVersionInfo info = AppVersionInfo.getInstance(AppContext.getInstance().getContext());
        params.put("yyVersion", info.getVersionName());

        String carrierName = NetworkUtils2.getOperatorName(AppContext.getInstance().getContext());
        // Carrier names are matched exactly and case-sensitively; CMCC gives 1, UNICOM 2, CTL 3,
        // and any other name, including empty, keeps 4.
        int ispType = 4;
        if (carrierName.equals("CMCC")) {
            ispType = 1;
        } else if (carrierName.equals("UNICOM")) {
            ispType = 2;
        } else if (carrierName.equals("CTL")/*%E7%94%B5%E4%BF%A1*/) {
            ispType = 3;
        }
        params.put("ispType", String.valueOf(ispType));

        int netType = NetworkUtils2.getNetworkType(AppContext.getInstance().getContext());
        // Inverts the mapping: a raw type of 1 is sent as 2, and every other raw value is sent as
        // 1.
        netType = netType != 1 ? 1 : 2;
        params.put("netType", String.valueOf(netType));

        params.put("model", Build.MODEL);

        return params;
    }
}

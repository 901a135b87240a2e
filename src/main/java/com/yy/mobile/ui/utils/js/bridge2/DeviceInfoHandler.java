/*
 * Builds one JSON object with the signed-in uid and imid, the OS name and release, the app
 * version, network and carrier codes, and the IMEI and IMSI, then returns the object's raw text.
 * The imid comes from cached user info for the current uid and is 0 when no cached entry exists.
 * Network and carrier values come from DeviceBridge's static mappers, so they match the
 * single-value actions. Any exception while gathering values is logged, and the JSON form of
 * Gson's JsonNull is returned instead of a partial object.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.os.Build;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.app.AppConfig;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.user.UserInfo;

import org.json.JSONObject;

final class DeviceInfoHandler implements ApiMethod {

    final DeviceBridge owner;

    DeviceInfoHandler(final DeviceBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        try {
            JSONObject json = new JSONObject();
            long uid = CoreManager2.getAuthCore().getUserId();
            long id = 0;
            // Only the cache is read, with no fetch, so a profile that is not loaded yet reports
            // imid 0 even when uid is positive.
            UserInfo myInfo = CoreManager2.getUserCore().getCacheUserInfoByUid(uid);
            if (myInfo != null) {
                id = myInfo.yyId;
            }

            json.put("uid", uid);
            json.put("imid", id);
            json.put("system", "Android");
            json.put("systemVersion", Build.VERSION.RELEASE);
            json.put("appVersion", VersionUtil.getLocalVersion(AppConfig.getInstance().getContext()).getVersionString());
            json.put("networkStatus", DeviceBridge.getNetworkStatus());
            json.put("carrier", DeviceBridge.getCarrier());
            json.put("carrierName", DeviceBridge.getCarrierName());

            json.put("appVersion", VersionUtil.getLocalVersion(AppConfig.getInstance().getContext()).getVersionString());
            json.put("imei", DeviceUtils.getImei(AppConfig.getInstance().getContext()));
            json.put("imsi", DeviceUtils.getImsi(AppConfig.getInstance().getContext()));

            Logger2.e(this, "web get app info");

            // Returned as JSONObject text directly, unlike the single-value handlers, which pass
            // their result through JsonUtils.
            return json.toString();
        } catch (Exception e) {
            DebugLog.error(this, e);
            return JsonUtils.toJson(com.google.gson.JsonNull.INSTANCE);
        }
    }

}

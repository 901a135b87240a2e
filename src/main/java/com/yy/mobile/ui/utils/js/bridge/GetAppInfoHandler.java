/*
 * Answers a JavaScript request for app and device details with one JSON object. The object holds
 * the current uid, the cached IM id, the platform name, the OS release, the app version, the IMEI
 * and the IMSI. The request data is ignored. If any step throws, the exception is logged and
 * JavaScript gets no reply.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.os.Build;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.user.UserInfo;

import org.json.JSONObject;

final class GetAppInfoHandler implements ApiHandler {

    final ApiChannel channel;

    GetAppInfoHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback responseCallback) {
        try {
            // Without a callback there is nowhere to send the result, so nothing is gathered.
            if (null != responseCallback) {
                JSONObject jsonObject = new JSONObject();

                long uid = CoreManager2.getAuthCore().getUserId();
                UserInfo userInfo = CoreManager2.getUserCore().getCacheUserInfoByUid(uid);
                // The IM id comes only from the cached user info. When nothing is cached for this
                // uid, the field is 0.
                long imid = userInfo != null ? userInfo.yyId : 0;

                jsonObject.put("uid", uid);
                jsonObject.put("imid", imid);
                jsonObject.put("system", "Android");
                jsonObject.put("systemVersion", Build.VERSION.RELEASE);
                jsonObject.put("appVersion",
                        AppVersionInfo.getVersionInfo(AppContext.getInstance().getContext()).getAppVersion());
                jsonObject.put("imei", DeviceUtils.getImei(AppContext.getInstance().getContext()));
                jsonObject.put("imsi", DeviceUtils.getImsi(AppContext.getInstance().getContext()));
                Logger2.info(this, "web get app info:" + jsonObject);
                responseCallback.onResponse(jsonObject);
            } else {
                Logger2.warn(this, "on js call getAppInfo. callback is null.");
            }

        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

}

/*
 * Lazily created singleton module named "device" that answers page queries about the app, OS,
 * network, carrier and device ids. The constructor creates twelve handlers, each with this bridge
 * as owner. invoke selects one by exact action name, and unknown actions are logged and answered
 * with a serialized ResultData built from byte 0. Three package-level static helpers turn
 * NetworkUtils results into numeric codes and display names. DeviceInfoHandler reuses them so the
 * combined object matches the single-value actions.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.app.AppConfig;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ApiModule;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;

public final class DeviceBridge implements ApiModule {

    private static DeviceBridge instance = null;

    /**
     * Each field holds one ApiMethod. The constructor wires several of them to classes whose names
     * differ from the field, so check the constructor, not the field name, to see what an action
     * runs.
     */
    private ApiMethod appVersionHandler;
    private ApiMethod appBuildHandler;
    private ApiMethod systemNameHandler;
    private ApiMethod systemVersionHandler;
    private ApiMethod deviceNameHandler;
    private ApiMethod isMobileYYHandler;
    private ApiMethod networkStatusHandler;
    private ApiMethod carrierHandler;
    private ApiMethod carrierNameHandler;
    private ApiMethod imeiHandler;
    private ApiMethod imsiHandler;
    private ApiMethod deviceInfoHandler;

    /**
     * 网络类型：0 未知 1 移动网络 2 WIFI
     */
    static int getNetworkStatus() {
        // Maps the NetworkUtils type to the page's code. Type 1 becomes 2, types 2 and 3 both
        // become 1, and any other value becomes 0. For example, a type of 3 returns 1, and a type
        // of 7 returns 0.
        switch (NetworkUtils.getNetworkType(AppConfig.getInstance().getContext())) {
            case 1:
                return 2;

            case 2:
            case 3:
                return 1;

            default:
                return 0;
        }
    }

    /**
     * 运营商编码：65535 未知 1 移动 2 联通 3 电信
     */
    static int getCarrier() {
        String carrierName = NetworkUtils.getCarrierName(AppConfig.getInstance().getContext());
        // 0xFFFF (65535) is the fallback. Matching is exact and case-sensitive against three fixed
        // strings, so an empty carrier name, or one in other casing, returns 65535.
        int carrierCode = 0xFFFF;
        if (carrierName.equals("CMCC")) {
            carrierCode = 1;
        } else if (carrierName.equals("UNICOM")) {
            carrierCode = 2;
        } else if (carrierName.equals("CTL")) {
            carrierCode = 3;
        }
        return carrierCode;
    }

    /**
     * 运营商名称：未知、中国移动、中国联通、中国电信
     */
    static String getCarrierName() {
        String carrierName = NetworkUtils.getCarrierName(AppConfig.getInstance().getContext());
        // Uses the same three strings as getCarrier, so codes and names stay paired. Any other
        // name, including an empty one, keeps the 未知 text.
        String carrierNameText = "未知";
        if (carrierName.equals("CMCC")) {
            carrierNameText = "中国移动";
        } else if (carrierName.equals("UNICOM")) {
            carrierNameText = "中国联通";
        } else if (carrierName.equals("CTL")) {
            carrierNameText = "中国电信";
        }
        return carrierNameText;
    }

    private DeviceBridge() {
        appVersionHandler = new AppVersionHandler(this);
        // The appBuild action runs UserIdFunction. Keep this pairing when renaming, because invoke
        // dispatches through the field.
        appBuildHandler = new UserIdFunction(this);
        systemNameHandler = new PlatformFunction(this);
        systemVersionHandler = new OsVersionFunction(this);
        deviceNameHandler = new DeviceModelFunction(this);
        isMobileYYHandler = new TrueFunction(this);
        networkStatusHandler = new ConnectionStateFunction(this);
        carrierHandler = new ResultZeroFunction(this);
        carrierNameHandler = new ProviderFunction(this);
        imeiHandler = new ImeiHandler(this);
        imsiHandler = new ImsiHandler(this);
        deviceInfoHandler = new DeviceInfoHandler(this);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public synchronized static DeviceBridge getInstance() {
        if (instance == null) {
            instance = new DeviceBridge();
        }
        return instance;
    }

    @Override
    public final String getName() {
        return "device";
    }

    @Override
    public final String invoke(String action, String param, ResultCallback callback) {
        String result;
        if ("deviceInfo".equals(action)) {
            result = deviceInfoHandler.invoke(param, callback);
        } else if ("appVersion".equals(action)) {
            result = appVersionHandler.invoke(param, callback);
        } else if ("appBuild".equals(action)) {
            result = appBuildHandler.invoke(param, callback);
        } else if ("systemName".equals(action)) {
            result = systemNameHandler.invoke(param, callback);
        } else if ("systemVersion".equals(action)) {
            result = systemVersionHandler.invoke(param, callback);
        } else if ("deviceName".equals(action)) {
            result = deviceNameHandler.invoke(param, callback);
        } else if ("isMobileYY".equals(action)) {
            result = isMobileYYHandler.invoke(param, callback);
        } else if ("networkStatus".equals(action)) {
            result = networkStatusHandler.invoke(param, callback);
        } else if ("carrier".equals(action)) {
            result = carrierHandler.invoke(param, callback);
        } else if ("carrierName".equals(action)) {
            result = carrierNameHandler.invoke(param, callback);
        } else if ("imei".equals(action)) {
            result = imeiHandler.invoke(param, callback);
        } else if ("imsi".equals(action)) {
            result = imsiHandler.invoke(param, callback);
        } else {
            // Unsupported actions are logged and still get a JSON reply instead of an exception,
            // so the page always receives a parseable result.
            DebugLog.d(this, "un-handle method " + action);
            result = JsonUtils.toJson(new ResultData((byte) 0));
        }
        return result;
    }

    @Override
    public final void destroy() {

    }

}

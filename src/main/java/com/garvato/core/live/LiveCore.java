/*
 * Sends the live home screen's banner, module and text-list requests and parses the JSON replies
 * for those feeds, the menu and the sharp tabs, passing results to registered clients through
 * notifyClients. Every request carries the device parameters from buildCommonParams and is
 * answered through a listener pair held in a field for that feed. Parsers write an uptime stamp
 * under a per-feed preference key. The public request methods read that stamp through
 * isCacheExpired and skip a fetch for three hours unless forced. Sharp tabs are kept in mSharpTabs
 * so that an unchanged reply produces no notification.
 */
package com.garvato.core.live;

import android.os.Build;
import android.os.SystemClock;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.service.TaskRunner;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.AppMetaData;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.BaseCore;
import com.garvato.core.ICoreClient;
import com.garvato.core.UriConfig;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.ColorTextInfo;
import com.garvato.core.live.gson.LiveInfo;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.live.gson.TabInfo;
import com.garvato.core.live.gson.TabNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveCore extends BaseCore {
    /**
     * Created lazily by getInstance under the class lock and never reset here.
     */
    private static LiveCore sInstance = null;
    private boolean mIsLoaded = false;
    private Map<String, List<LiveInfo>> mSubPageCache = new HashMap<>();
    /**
     * Holds the tab list last sent to ISharpTabsClient listeners. parseSharpTabs compares each new
     * reply to it and replaces its contents in place.
     */
    private ArrayList<TabNavigation> mSharpTabs = new ArrayList<>();
    /**
     * One listener object per feed is created with the core and reused for every request of that
     * feed.
     */
    private ResponseListener<String> mTabsSuccessListener = new LiveCoreSuccessCallbackD(this);
    private ErrorListener mTabsErrorListener = new LiveCoreErrorCallbackE(this);
    private ResponseListener<String> mMenuSuccessListener = new MenuSuccessCallback(this);
    private ErrorListener mMenuErrorListener = new LiveCoreErrorCallback(this);
    ResponseListener<String> mBannerSuccessListener = new LiveCoreSuccessCallback(this);
    ErrorListener mBannerErrorListener = new LiveCoreErrorCallbackB(this);
    ResponseListener<String> mHomePageSuccessListener = new LiveCoreSuccessCallbackB(this);
    ErrorListener mHomePageErrorListener = new LiveCoreErrorCallbackC(this);
    ResponseListener<String> mHyperSuccessListener = new LiveCoreSuccessCallbackC(this);
    ErrorListener mHyperErrorListener = new LiveCoreErrorCallbackD(this);

    /**
     * Builds a fresh parameter set on each call, so device and network state are read at send
     * time, not when the core was created.
     */
    static void doRequestBannerInfo(LiveCore core) {
        sendRequest(UriConfig.bannerListUrl, buildCommonParams(), core.mBannerSuccessListener, core.mBannerErrorListener);
    }

    /**
     * Notifies onMenuInfos, always with code 0, only when the data array parses to a non-empty
     * list. An empty body, a missing array, an empty list or a JSON error only produce a log line.
     */
    static void parseMenu(LiveCore core, String str) {
        if (CollectionUtils.isEmpty(str)) {
            Logger2.error(core, "jdoe parseMenu result.content is empty or result.mResult is not Success!");
            return;
        }
        try {
            JSONObject json = new JSONObject(str);
            JSONArray optJSONArray = json.optJSONArray("data");
            Logger2.debug(core, "jdoe parseMenu json = " + json);
            if (optJSONArray != null) {
                String arrayToString = optJSONArray.toString();
                List parseList = JsonParser.parseList(arrayToString, LiveTabInfo.class);
                if (parseList != null && parseList.size() > 0) {
                    // The stamp and the persisted copy are written only for a usable list, so a
                    // bad reply leaves the last saved menu in place.
                    saveTimestamp("WEB_MENU", SystemClock.elapsedRealtime());
                    PreferenceHelper.getInstance().putString("menu_persistence", arrayToString);
                    core.notifyClients(IHomeLiveClient.class, "onMenuInfos", 0, parseList);
                }
                Logger2.verbose(core, "jdoe parseMenu data = " + parseList + ", arrStr = " + arrayToString);
            }
        } catch (Exception e) {
            Logger2.error(core, "jdoe parseMenu exception = " + e);
        }
    }

    static void doRequestHomePageLive(LiveCore core) {
        sendRequest(UriConfig.moduleListUrl, buildCommonParams(), core.mHomePageSuccessListener, core.mHomePageErrorListener);
    }

    /**
     * The code is the reply's code field, which optInt reads as 0 when it is absent. It stays -1
     * only for an empty body or a body that isn't a JSON object. A missing data array gives the
     * reply's code with a null list.
     */
    static void parseHyperText(LiveCore core, String str) {
        if (CollectionUtils.isEmpty(str)) {
            Logger2.warn(core, "jdoe parseHomePageLive result.content is empty or result.mResult is not Success!");
            core.notifyClients(IHomeLiveClient.class, "onHyperInfo", -1, new ArrayList());
            return;
        }
        List<ColorTextInfo> list = null;
        int i = -1;
        try {
            JSONObject jSONObject = new JSONObject(str);
            i = jSONObject.optInt("code");
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            Logger2.debug(core, "jdoe parseHyperText json = " + jSONObject);
            if (optJSONArray != null) {
                // The stamp is written before parsing, so it stays set even if parseList throws
                // and clients then get a null list.
                saveTimestamp("WEB_HYPERTEXT", SystemClock.elapsedRealtime());
                list = JsonParser.parseList(optJSONArray.toString(), ColorTextInfo.class);
            }
        } catch (Exception e) {
            Logger2.error(core, "parseHyperText:", e, new Object[0]);
        }
        core.notifyClients(IHomeLiveClient.class, "onHyperInfo", i, list);
    }

    static void doRequestHyperText(LiveCore core) {
        sendRequest(UriConfig.textListUrl, buildCommonParams(), core.mHyperSuccessListener, core.mHyperErrorListener);
    }

    public static synchronized LiveCore getInstance() {
        if (sInstance == null) {
            sInstance = new LiveCore();
        }
        return sInstance;
    }

    /**
     * Passing true forces a fetch. Otherwise the stamp decides: for example, a stamp saved one
     * hour ago with z false returns false and schedules nothing. A true result means a runnable
     * was handed to TaskRunner.
     */
    public final boolean requestBannerInfo(boolean z) {
        if (!z && !isCacheExpired("WEB_BANNER_INFO")) {
            return false;
        }
        TaskRunner.execute(new LiveCoreRefreshRunnable(this));
        return true;
    }

    /**
     * Same rule as requestBannerInfo, keyed on WEB_HOME_PAGE_LIVE.
     */
    public final boolean requestHomePageLive(boolean z) {
        if (!z && !isCacheExpired("WEB_HOME_PAGE_LIVE")) {
            return false;
        }
        TaskRunner.execute(new LiveCoreRefreshRunnableB(this));
        return true;
    }

    /**
     * Same rule as requestBannerInfo, keyed on WEB_HYPERTEXT, which parseHyperText stamps.
     */
    public final boolean requestHyperText(boolean z) {
        if (!z && !isCacheExpired("WEB_HYPERTEXT")) {
            return false;
        }
        TaskRunner.execute(new LiveCoreRefreshRunnableC(this));
        return true;
    }

    // The name the home tab calls.
    public final boolean requestHyperInfo(boolean z) {
        return requestHyperText(z);
    }

    static void sendRequest(String str, HttpRequest httpRequest, ResponseListener<String> responseListener, ErrorListener errorListener) {
        HttpRequestManager.getInstance().submitRequest(str, httpRequest, responseListener, errorListener);
    }

    /**
     * Follows parseHyperText for BannerInfo. An empty body gives -1 with an empty list, and a
     * missing data array gives the reply code with null. The WEB_BANNER_INFO stamp is written
     * before the list is parsed.
     */
    public final void parseBannerInfo(String str) {
        if (CollectionUtils.isEmpty(str)) {
            Logger2.warn(this, "jdoe parseHomePageLive result.content is empty or result.mResult is not Success!");
            notifyClients(IHomeLiveClient.class, "onBannerInfo", -1, new ArrayList());
            return;
        }
        List<BannerInfo> list = null;
        int i = -1;
        try {
            JSONObject jSONObject = new JSONObject(str);
            i = jSONObject.optInt("code");
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            Logger2.debug(this, "jdoe parseHomeBanner json = " + jSONObject);
            if (optJSONArray != null) {
                saveTimestamp("WEB_BANNER_INFO", SystemClock.elapsedRealtime());
                list = JsonParser.parseList(optJSONArray.toString(), BannerInfo.class);
            }
        } catch (Exception e) {
            Logger2.error(this, "parseHomeBanner:", e, new Object[0]);
        }
        notifyClients(IHomeLiveClient.class, "onBannerInfo", i, list);
    }

    /**
     * Unlike the banner and text parsers, a null parse result or any exception becomes an empty
     * list, so clients get null only when the data array is absent. For example, a body that isn't
     * JSON gives -1 and an empty list.
     */
    public final void parseHomePageLive(String str) {
        int i = -1;
        if (CollectionUtils.isEmpty(str)) {
            Logger2.warn(this, "jdoe parseHomePageLive result.content is empty or result.mResult is not Success!");
            notifyClients(IHomeLiveClient.class, "onHomePageLive", -1, new ArrayList());
            return;
        }
        List<ChannelModule> list = null;
        try {
            JSONObject jSONObject = new JSONObject(str);
            i = jSONObject.optInt("code");
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            Logger2.info(this, "jdoe, parseHomePageLive json = " + jSONObject);
            if (optJSONArray != null) {
                saveTimestamp("WEB_HOME_PAGE_LIVE", SystemClock.elapsedRealtime());
                list = JsonParser.parseList(optJSONArray.toString(), ChannelModule.class);
                if (list == null) {
                    list = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            Logger2.error(this, "jdoe, parseHomePageLive error, e = " + e);
            e.printStackTrace();
            list = new ArrayList<>();
        }
        notifyClients(IHomeLiveClient.class, "onHomePageLive", i, list);
    }

    /**
     * Clients get the defaultSharpTabs list when the body is empty, the array is missing, parsing
     * throws or the result is null or empty. The one exception is a parsed list equal to
     * mSharpTabs: the method then returns without notifying anyone.
     */
    public final void parseSharpTabs(String str) {
        int i = -1;
        Logger2.verbose(this, "jdoe, parseSharpTabs response = " + str);
        if (CollectionUtils.isEmpty(str)) {
            Logger2.error(this, "jdoe parseSharpTabs result.content is empty or result.mResult is not Success!");
            // This path notifies the defaults but leaves mSharpTabs as it was.
            notifyClients(LiveCore$ISharpTabsClient.class, "onSharpTabs", -1, defaultSharpTabs());
            return;
        }
        List list;
        try {
            JSONObject jSONObject = new JSONObject(str);
            i = jSONObject.optInt("code");
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            Logger2.info(this, "jdoe, parseSharpTabs json = " + jSONObject);
            if (optJSONArray != null) {
                // The raw array is persisted before parsing and before the equality check, so it
                // is saved even when nothing reaches clients.
                PreferenceHelper.getInstance().putString("TABS_PERSISTENCE", optJSONArray.toString());
                list = JsonParser.parseList(optJSONArray.toString(), TabNavigation.class);
                // For example, on the first reply mSharpTabs is empty, so an empty data array
                // equals it and returns here with no notification and no defaults. A null parse
                // result never equals it and falls through to the defaults.
                if (this.mSharpTabs.equals(list)) {
                    return;
                }
                if (list == null || list.size() == 0) {
                    list = defaultSharpTabs();
                }
            } else {
                list = defaultSharpTabs();
            }
        } catch (Exception e) {
            Logger2.error(this, "jdoe, parseSharpTabs error, e = " + e);
            list = defaultSharpTabs();
        }
        // After this, mSharpTabs holds exactly what clients are about to receive, ready for the
        // next comparison.
        this.mSharpTabs.clear();
        this.mSharpTabs.addAll(list);
        notifyClients(LiveCore$ISharpTabsClient.class, "onSharpTabs", i, list);
    }

    /**
     * Builds a new list on every call, holding one navigation with three fixed tabs. Only the
     * first tab has defaultOpen set.
     */
    private static ArrayList<TabNavigation> defaultSharpTabs() {
        ArrayList<TabNavigation> arrayList = new ArrayList<>();
        TabNavigation tabNavigation = new TabNavigation();
        tabNavigation.navId = 1000001;
        TabInfo tabInfo = new TabInfo();
        tabInfo.tabId = 100000101;
        tabInfo.actionUrl = "http://portal.example/mobile/index.html?yybridgev2=true";
        tabInfo.tabName = "新闻";
        tabInfo.defaultOpen = true;
        tabNavigation.tabs.add(tabInfo);
        TabInfo tabInfo2 = new TabInfo();
        tabInfo2.tabId = 100000102;
        tabInfo2.actionUrl = "http://bbs.portal.example/forum.php?mod=forumdisplay&fid=2&yybridgev2=true";
        tabInfo2.tabName = "贴吧";
        tabInfo2.defaultOpen = false;
        tabNavigation.tabs.add(tabInfo2);
        TabInfo tabInfo3 = new TabInfo();
        tabInfo3.tabId = 100000103;
        tabInfo3.actionUrl = "http://portal.example/dream/mobile/index.action?yybridgev2=true";
        tabInfo3.tabName = "学员";
        tabInfo3.defaultOpen = false;
        tabNavigation.tabs.add(tabInfo3);
        arrayList.add(tabNavigation);
        return arrayList;
    }

    /**
     * The Context comes from AppContext for every lookup except the channel, which uses
     * YYApp.context.
     */
    static HttpRequest buildCommonParams() {
        int i = 2;
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("os", "android");
        requestParams.putParam("osVersion", Build.VERSION.RELEASE);
        requestParams.putParam("yyVersion", AppVersionInfo.fromContext(AppContext.getInstance().getContext()).getVersionName());
        // getOperator's result must not be null, because equals is called on it.
        String g = NetworkUtils2.getOperator(AppContext.getInstance().getContext());
        // ISP code: 1 CMCC, 2 UNICOM, 3 CTL, 4 other
        int i2 = 4;
        if (g.equals("CMCC")) {
            i2 = 1;
        } else if (g.equals("UNICOM")) {
            i2 = 2;
        } else if (g.equals("CTL")) {
            i2 = 3;
        }
        requestParams.putParam("ispType", String.valueOf(i2));
        // netType is 2 when getNetworkType returns 1 and 1 for any other value. For example, a
        // result of 2 sends netType=1.
        if (NetworkUtils2.getNetworkType(AppContext.getInstance().getContext()) != 1) {
            i = 1;
        }
        requestParams.putParam("netType", String.valueOf(i));
        requestParams.putParam("model", Build.MODEL);
        requestParams.putParam("channel", AppMetaData.getChannelId(YYApp.context));
        return requestParams;
    }

    // Cached data is considered stale after three hours
    private static boolean isCacheExpired(String str) {
        // 10800000 ms = 3 × 60 × 60 × 1000. A missing key reads as 0 and counts as stale, as does
        // a stamp later than the current uptime, which was saved before a reboot.
        long now = SystemClock.elapsedRealtime();
        long stamp = PreferenceHelper.getInstance().getLong(str, 0L);
        // Examples: stamp 5000 with now 4000 is stale. Stamp 1000 with now 10801001 gives a
        // difference of 10800001, which is over the limit, so it is stale too.
        return stamp <= 0L || stamp > now || now - stamp > 10800000L;
    }

    /**
     * Callers pass elapsedRealtime, the same uptime clock that isCacheExpired compares against. A
     * wall-clock value here would make every stamp look later than now.
     */
    static void saveTimestamp(String str, long j) {
        PreferenceHelper.getInstance().putLong(str, j);
    }

    /**
     * The strings passed to notifyClients above match these method names, so renaming one here
     * means changing that string as well. The int is the reply's code or -1, and the list may be
     * null or empty as each parser allows.
     */
    public interface IHomeLiveClient extends ICoreClient {
        void onBannerInfo(int i, List<BannerInfo> list);

        void onHomePageLive(int i, List<ChannelModule> list);

        void onHyperInfo(int i, List<ColorTextInfo> list);

        void onMenuInfos(int i, List<LiveTabInfo> list);
    }
}

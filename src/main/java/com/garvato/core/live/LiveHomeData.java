/*
 * Sends the remaining live home requests. Each public method builds CommonRequestParams, adds its
 * own fields and submits one HTTP request with a new callback pair that carries the caller's
 * arguments back to the reply. Menu tabs live in two static lists: MenuInfosSuccessCallback
 * replaces them and getLiveMenu searches them, so every instance shares the same tabs.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.UriConfig;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.utils.CommonRequestParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class LiveHomeData extends BaseCore implements ILiveCoreService {
    /**
     * Static, so the contents are shared by all instances. They are replaced on each successful
     * menu reply and read by getLiveMenu.
     */
    static final List<LiveTabInfo> mInnerTabs = new ArrayList<>();
    static final List<LiveTabInfo> mOuterTabs = new ArrayList<>();

    /**
     * Sends onGetHomeInfo with code -1 and no data, passing z through unchanged.
     */
    final void onHomeRequestError(boolean z) {
        Logger2.error(this, "jdoe, getHomeInfoEncouterError");
        notifyClients(IHomeClient.class, "onGetHomeInfo", -1, null, z);
    }

    /**
     * Returns a new one-tab list each time. refresh uses it as the immediate menu, and
     * MenuInfosSuccessCallback uses it as the outer fallback.
     */
    static List<LiveTabInfo> defaultMenuTabs() {
        List<LiveTabInfo> arrayList = new ArrayList<>();
        LiveTabInfo liveTabInfo = new LiveTabInfo();
        liveTabInfo.id = -1;
        liveTabInfo.tabName = "首页";
        liveTabInfo.actionUrl = "garvato://LiveCenter/Nav/-1";
        arrayList.add(liveTabInfo);
        return arrayList;
    }

    /**
     * The Boolean rides in RecommendSuccessCallback and returns as the refresh flag on success;
     * every failure reports false instead.
     */
    @Override // com.garvato.core.live.ILiveCoreService
    public final void requestHomeData(Boolean bool) {
        ResponseListener responseListener = new RecommendSuccessCallback(this, bool);
        ErrorListener errorListener = new RecommendErrorCallback(this);
        String str = UriConfig.entLiveListUrl;
        HttpRequest buildCommonParams = CommonRequestParams.buildCommonParams();
        HttpRequestManager.getInstance().submitRequest(str, buildCommonParams, responseListener, errorListener);
    }

    /**
     * Clients first get the default menu with null inner tabs, then the parsed lists if the reply
     * succeeds. A failed reply only logs.
     */
    @Override // com.garvato.core.live.ILiveCoreService
    public final void refresh() {
        ResponseListener responseListener = new MenuInfosSuccessCallback(this);
        ErrorListener errorListener = new MenuErrorCallback(this);
        String str = UriConfig.navInfoListUrl;
        HttpRequest buildCommonParams = CommonRequestParams.buildCommonParams();
        HttpRequestManager.getInstance().submitRequest(str, buildCommonParams, responseListener, errorListener);
        notifyClients(IHomeClient.class, "onGetMenuInfos", defaultMenuTabs(), null);
    }

    /**
     * Submits the infoListUrl request and gives z to both callbacks, so either outcome carries it
     * back.
     */
    @Override // com.garvato.core.live.ILiveCoreService
    public final void setVisible(boolean z) {
        ResponseListener responseListener = new HomeInfoCallback(this, z);
        ErrorListener errorListener = new HomeInfoErrorCallback(this, z);
        String str = UriConfig.infoListUrl;
        HttpRequest buildCommonParams = CommonRequestParams.buildCommonParams();
        HttpRequestManager.getInstance().submitRequest(str, buildCommonParams, responseListener, errorListener);
    }

    /**
     * Uid 0 returns at once with an empty list and 0, sending nothing. Otherwise, for example,
     * (42, 1, 20) adds uid=42, page=1 and pageSize=20.
     */
    @Override // com.garvato.core.live.ILiveCoreService
    public final void startLive(long j, int i, int i2) {
        Logger2.info(this, "getSubscriptions uid:" + j);
        if (j == 0) {
            notifyClients(ISubscriptionClient.class, "onGetSubscriptions", new ArrayList(1), 0);
            return;
        }
        ResponseListener responseListener = new SubscriptionCallback(this);
        ErrorListener errorListener = new SubscriptionErrorCallback(this);
        String str = UriConfig.subscriptionListUrl;
        HttpRequest buildCommonParams = CommonRequestParams.buildCommonParams();
        buildCommonParams.addParam("uid", "" + j);
        buildCommonParams.addParam("page", "" + i);
        buildCommonParams.addParam("pageSize", "" + i2);
        HttpRequestManager.getInstance().submitRequest(str, buildCommonParams, responseListener, errorListener);
    }

    @Override // com.garvato.core.live.ILiveCoreService
    public final void reportLive(String str, String str2, int i) {
        reportLiveWithFlag(str, str2, i, true);
    }

    /**
     * dataCode, subDataCode and the flag go to both callbacks. The page number goes only to the
     * success callback.
     */
    @Override // com.garvato.core.live.ILiveCoreService
    public final void reportLiveWithFlag(String str, String str2, int i, boolean z) {
        Logger2.verbose(this, "jdoe, queryPageLive dataCode = " + str + ", subDataCode = " + str2 + ", page = " + i + ", refresh = " + z);
        ResponseListener responseListener = new SubPageInfoCallback(this, str, str2, z, i);
        ErrorListener errorListener = new PageInfoErrorCallback(this, str, str2, z);
        String str3 = UriConfig.liveListUrl;
        HttpRequest buildCommonParams = CommonRequestParams.buildCommonParams();
        buildCommonParams.putParam("dataCode", str);
        buildCommonParams.putParam("subDataCode", str2);
        buildCommonParams.putParam("page", String.valueOf(i));
        HttpRequestManager.getInstance().submitRequest(str3, buildCommonParams, responseListener, errorListener);
    }

    /**
     * j and j2 become sid and ssid. i is not sent and only comes back as the id in
     * onGetAnchorInfo.
     */
    @Override // com.garvato.core.live.ILiveCoreService
    public final void switchLive(long j, long j2, int i) {
        ResponseListener responseListener = new AnchorInfoSuccessCallback(this, i);
        ErrorListener errorListener = new AnchorInfoErrorCallback(this);
        String str = UriConfig.anchorInfoUrl;
        HttpRequest buildCommonParams = CommonRequestParams.buildCommonParams();
        buildCommonParams.addParam("sid", "" + j);
        buildCommonParams.addParam("ssid", "" + j2);
        HttpRequestManager.getInstance().submitRequest(str, buildCommonParams, responseListener, errorListener);
    }

    /**
     * Returns the first top-level tab whose own id, or any of whose sub-tab ids, equals i, so a
     * sub-tab match returns its parent. For example, inner tab 5 with sub-tabs 51 and 52 makes
     * getLiveMenu(52) return tab 5. Returns null if nothing matches.
     */
    @Override // com.garvato.core.live.ILiveCoreService
    public final LiveTabInfo getLiveMenu(int i) {
        Collection<?> collection;
        Collection<?> collection2;
        collection = mInnerTabs;
        if (!CollectionUtils.isEmpty(collection)) {
            Iterator<LiveTabInfo> it = mInnerTabs.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                LiveTabInfo next = it.next();
                if (next.id == i) {
                    return next;
                }
                if (!CollectionUtils.isEmpty(next.subTabs)) {
                    Iterator<LiveTabInfo> it2 = next.subTabs.iterator();
                    while (it2.hasNext()) {
                        if (it2.next().id == i) {
                            return next;
                        }
                    }
                }
            }
        }
        // Reached only when no inner tab matched, so an id present in both lists resolves to the
        // inner tab.
        collection2 = mOuterTabs;
        if (!CollectionUtils.isEmpty(collection2)) {
            Iterator<LiveTabInfo> it3 = mOuterTabs.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                LiveTabInfo next2 = it3.next();
                if (next2.id == i) {
                    return next2;
                }
                if (!CollectionUtils.isEmpty(next2.subTabs)) {
                    Iterator<LiveTabInfo> it4 = next2.subTabs.iterator();
                    while (it4.hasNext()) {
                        if (it4.next().id == i) {
                            return next2;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only notifies onNotifyLoad with true. It sends no request and clears no tab list.
     */
    @Override // com.garvato.core.live.ILiveCoreService
    public final void release() {
        notifyClients(INotifyLoadClient.class, "onNotifyLoad", true);
    }
}

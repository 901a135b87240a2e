/*
 * Connects a hybrid web page to the app in both directions. The constructor registers one handler
 * object per API name on the given BridgeClientApi, so page script can call into the app by name.
 * In the other direction, auth and subscribe callbacks, nav-bar taps and file results become
 * JSONObject payloads pushed to page handlers through the same client. That client is held only
 * weakly and is re-read on each send. regsiterNotification hooks the instance into CoreManager2,
 * and release undoes that, destroys the client and drops the reference.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo.Type;
import com.yy.mobile.ui.utils.js.callback.JsCallback;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore.LoginState;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口通道，主要提供hybrid页面与客户端交互的接口，如页面主动请求客户端或者客户端通过转发事件回调
 * hybrid页面。
 */
public class ApiChannel extends BaseCore implements IAuthClient,
        ISubscribeClient {

    private static final int NotificationID_CarrierDataTrafficPackageSubscribeStateChanged = 4097;

    private static final String PARAM_URL = "url", PARAM_URI = "uri";

    /**
     * Each string below is the name page script uses to call a handler; the pairing with handler
     * classes is made in the constructor.
     */
    private static final String API_GOTO_BROWSER = "gotoBrowser", API_FOLLOW_USER = "followUser",
                    API_HIDE_BACK_BTN = "hideBackBtn",
                    API_SHOW_BACK_BTN = "showBackBtn",
                    API_CLOSE_ALL_WINDOW = "closeAllWindow",
                    API_REST_CHANNEL = "yyuigoto",
                    API_POP_CHANNEL = "yyuipop";

    private static final String API_CHECK_LOGIN = "isLoggedInWithUserPassword",
                    API_REQ_WEBTOKEN = "requestWebToken",
                    API_UNFOLLOW_USER = "unFollowUser",
                    API_GET_APP_INFO = "getAppInfo",
                    API_SHOW_ALERT_MESSAGE = "showAlertMessage",
                    API_POSET_NOTIFICATION = "postNotification",
                    API_SET_PHONE_NUMBER = "setPhoneNumber",//绑定手机号后通知 
                    API_SHOW_PROGRESS_WINDOW = "showProgressWindow", API_HIDE_PROGRESS_WINDOW = "hideProgressWindow",
                    API_DELETE_SHARED_COOKIE = "deleteSharedCookie",
                    API_GET_COMMON_STORAGE_VALUE_FOR_KEY = "getCommonStorageValueForKey",
                    API_SET_COMMON_STORAGE_VALUE_FOR_KEY = "setCommonStorageValueForKey",
                    API_GET_API_LEVEL = "getAPILevel",
                    API_SET_NAV_RIGHT_ITEMS = "setNavigationRightItems",
                    API_SET_NAV_TITLE = "setNavigationTitle",
                    API_GIRLS_SHARE = "share",
                    API_UPDATE_MSG_STATUS = "updateNavigationBarItemBadge",
                    API_FILE_SELECTOR = "fileSelector",
                    API_VOTE_TICKET = "voteTicket";

    /**
     * BRIDGE_EVENT_HANDLER names the single page handler that receives every event pushed through
     * dispathBridgeEvent; BRIDGE_TITLE_RIGHT_CLICK and ASK_FOR_HANDLER name page handlers that are
     * called directly.
     */
    public static final String BRIDGE_EVENT_HANDLER         = "brdigeEventHandler",
                               BRIDGE_API_UNSUPPORTED_EVENT = "ApiUnSupportedEvent",
                               BRIDGE_TITLE_RIGHT_CLICK     = "1931NavigationBarButtonItemTapped",
                               ASK_FOR_HANDLER              = "askForHandlePopAction";

    /**
     * Values of the "type" field, which tells the page what kind of event a BRIDGE_EVENT_HANDLER
     * payload carries.
     */
    private static final String BRIDGE_LOGIN_EVENT          = "LoginEvent",
                                BRIDGE_LOGOUT_EVENT         = "LogoutEvent",
                                BRIDGE_FOLLOW_EVENT         = "FollowEvent",
                                BRIDGE_UNFOLLOW_EVENT       = "UnFollowEvent";

    public static final int JS_API_LEVEL = 2;

    /**
     * Static, so one map is shared by every ApiChannel in the process and outlives any single
     * page; HashMap is not synchronized.
     */
    static Map<String, String> memStorage = new HashMap<String, String>();

    /**
     * Weak, so this channel does not keep the bridge client alive. It is null when the constructor
     * returned early or after release, and each sender re-reads get() because the client may have
     * been collected.
     */
    WeakReference<BridgeClientApi> bridgeClientHolder;

    JsCallback uiDelegate = null;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * builds the channel.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * When context or bridgeClient is null only the delegate is kept: no handler is registered and
     * bridgeClientHolder stays null.
     */
    public ApiChannel(Activity context, BridgeClientApi bridgeClient, JsCallback delegate) {
        uiDelegate = delegate;
        if (context == null) {
            return;
        }
        if (bridgeClient == null) {
            Logger2.i(this, "null bridge client.");
            return;
        }
        bridgeClientHolder = new WeakReference<BridgeClientApi>(bridgeClient);
        // Each handler is built with this channel, and those that need an Activity also receive
        // context.
        bridgeClient.registerHandler(API_HIDE_BACK_BTN, new HideBackBtnHandler(this, context));
        bridgeClient.registerHandler(API_SHOW_BACK_BTN, new ShowBackButtonHandler(this, context));
        bridgeClient.registerHandler(API_GOTO_BROWSER, new OpenUrlHandler(this, context));
        bridgeClient.registerHandler(API_CLOSE_ALL_WINDOW, new OpenMainPageHandler(this, context));
        bridgeClient.registerHandler(API_REST_CHANNEL, new OpenUriHandler(this, context));
        bridgeClient.registerHandler(API_POP_CHANNEL, new OpenMainPageFallbackHandler(this, context));
        bridgeClient.registerHandler(API_CHECK_LOGIN, new IsLoginedHandler(this));
        bridgeClient.registerHandler(API_REQ_WEBTOKEN, new GetWebTokenHandler(this));
        bridgeClient.registerHandler(API_FOLLOW_USER, new SubscribeHandler(this, context));
        bridgeClient.registerHandler(API_UNFOLLOW_USER, new UnsubscribeHandler(this, context));
        bridgeClient.registerHandler(API_GET_APP_INFO, new GetAppInfoHandler(this));
        bridgeClient.registerHandler(API_SHOW_ALERT_MESSAGE, new ShowAlertHandler(this, context));
        bridgeClient.registerHandler(API_SHOW_PROGRESS_WINDOW, new ShowUiHandler(this));
        bridgeClient.registerHandler(API_HIDE_PROGRESS_WINDOW, new HideUiHandler(this));
        bridgeClient.registerHandler(API_SET_COMMON_STORAGE_VALUE_FOR_KEY, new SetStorageHandler(this));
        bridgeClient.registerHandler(API_GET_COMMON_STORAGE_VALUE_FOR_KEY, new GetStorageHandler(this));
        bridgeClient.registerHandler(API_POSET_NOTIFICATION, new NoOpHandler(this));
        bridgeClient.registerHandler(API_DELETE_SHARED_COOKIE, new ClearCookiesHandler(this));
        bridgeClient.registerHandler(API_GET_API_LEVEL, new ResetBridgeHandler(this));
        bridgeClient.registerHandler(API_SET_NAV_RIGHT_ITEMS, new SetNavRightItemsHandler(this));
        bridgeClient.registerHandler(API_SET_NAV_TITLE, new SetNavTitleHandler(this));
        bridgeClient.registerHandler(API_GIRLS_SHARE, new ShareGirlsHandler(this));
        bridgeClient.registerHandler(API_UPDATE_MSG_STATUS, new UpdateMsgStatusHandler(this));
        bridgeClient.registerHandler(API_FILE_SELECTOR, new FileSelectorHandler(this));
        bridgeClient.registerHandler(API_SET_PHONE_NUMBER, new SetPhoneNumberHandler(this));
        bridgeClient.registerHandler(API_VOTE_TICKET, new IgnoreHandler(this));
    }

    /**
     * Passes the uri to the RouteRegistry singleton with true as the third argument; a
     * RestAPINotSupportException from routing reaches the caller unchanged.
     */
    public void handleURI(Activity context, String uri) throws RestAPINotSupportException {
        RouteRegistry.getInstance().handleUri(context, uri, true);
    }

    /**
     * Packs type, payload and reply callback into one SharpGirlsInfo and sends it through
     * notifyClients to ISharpTabsClient listeners under the method name onSharpInfos, so a
     * receiver can answer the page through callback.
     */
    public void postSharpGirlsInfo(Type type, Object object, ResponseCallback callback) {
        SharpGirlsInfo info = new SharpGirlsInfo();
        info.type = type;
        info.data = object;
        info.callback = callback;
        notifyClients(ISharpTabsClient.class, "onSharpInfos", info);
    }

    /**
     * Tells the page that a requested API cannot be served, as
     * {"type":"ApiUnSupportedEvent","apiUri":apiUri}; JSON or dispatch errors are logged, not
     * thrown.
     */
    final void dispatcheUnSupportedEvent(String apiUri) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", BRIDGE_API_UNSUPPORTED_EVENT);
            jsonObject.put("apiUri", apiUri);
            dispathBridgeEvent(jsonObject);
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    @Override
    public void onLoginStateChange(LoginState loginState) {
    }

    /**
     * For uid 42 the page receives {"type":"LoginEvent","isSuccess":true,"uid":42} at
     * BRIDGE_EVENT_HANDLER; the catch also covers a null bridgeClientHolder, since
     * dispathBridgeEvent does not check it.
     */
    @Override
    public void onLoginSucceed(long uid) {
        try {
            Logger2.e(this, "hybriddev, client dispatch event onLoginSuccess");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", BRIDGE_LOGIN_EVENT);
            jsonObject.put("isSuccess", true);
            jsonObject.put("uid", uid);
            dispathBridgeEvent(jsonObject);
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    /**
     * Login failures are not forwarded, so the page sees LoginEvent only with isSuccess true.
     */
    @Override
    public void onLoginFail(CoreError error, ThirdType thirdType) {
    }

    /**
     * The logout payload carries only its type, with no uid.
     */
    @Override
    public void onLogout() {
        try {
            Logger2.e(this, "hybriddev, client dispatch event onLogout");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", BRIDGE_LOGOUT_EVENT);
            dispathBridgeEvent(jsonObject);
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    @Override
    public void onKickOff(byte[] fromDeviceInfo, int fromDeviceType) {
    }

    @Override
    public void onPicCodeInLogin(int status, Bitmap codeImage, byte[] timestamp, List<byte[]> fp) {
    }

    @Override
    public void onRequestAllAccounts(List<AccountInfo> accountInfos, CoreError error) {
    }

    /**
     * Reports a nav-bar button tap as its identifier and selected state, with no reply callback; a
     * null info or a null bridgeClientHolder raises an exception that the catch logs.
     */
    public void onRightBtnClicked(RightBtnInfo info) {
        Logger2.log(this, "hybriddev, RightBtnInfo = " + info + ", this = " + this);
        try {
            BridgeClientApi bridgeClient = bridgeClientHolder.get();
            if (bridgeClient != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("identifier", info.identifier);
                jsonObject.put("selected", info.selected);
                bridgeClient.callHandlerWithCallback(BRIDGE_TITLE_RIGHT_CLICK, jsonObject, null);
            }
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    /**
     * Skips about:blank; otherwise asks the page for its nav-bar data, and the page's reply is
     * delivered to a JsCallbackAdapter built around this channel. A null url is not equal to
     * "about:blank", so it goes ahead.
     */
    public void getNavigationBarInformation(String url) {
        try {
            if ("about:blank".equals(url)) return;
            Logger2.log(this, "hybriddev, SHARP_GIRLS_REQ_ON_PAGE_FINISHED onPageFinished url = " + url);
            BridgeClientApi bridgeClient = bridgeClientHolder.get();
            if (bridgeClient != null) {
                bridgeClient.callHandlerWithCallback("get1931NavigationBarInformation", null, new JsCallbackAdapter(this));
            }
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    /**
     * Every pushed event goes to the one page handler BRIDGE_EVENT_HANDLER, which tells events
     * apart by the "type" field. There is no null check on bridgeClientHolder here, so the callers
     * wrap this call in try.
     */
    private void dispathBridgeEvent(JSONObject body) {
        BridgeClientApi bridgeClient = bridgeClientHolder.get();
        if (bridgeClient != null) {
            Logger2.e(this, "client dispatch event:" + body.toString());
            bridgeClient.callHandler(BRIDGE_EVENT_HANDLER, body);
        } else {
            Logger2.i(this, "fail dispatch bridge event, client is null.");
        }
    }

    /**
     * Forwards data to the page's ASK_FOR_HANDLER handler. If the client has been collected
     * nothing is sent and callback is never invoked, so callers must not wait on it.
     */
    public void dispatchAskForHandlePopActionEvent(JSONObject data, ResponseCallback callback) {
        BridgeClientApi bridgeClient = bridgeClientHolder.get();
        if (bridgeClient != null) {
            bridgeClient.callHandlerWithCallback(ASK_FOR_HANDLER, data, callback);
        }
    }

    /**
     * Registers this instance with CoreManager2 through its client interfaces; pair it with
     * release or unregsiternotification so the registration does not outlive the page.
     */
    public void regsiterNotification() {
        CoreManager2.registerClientInterfaces(this);
    }

    public void unregsiternotification() {
        CoreManager2.unregisterAllClients(this);
    }

    /**
     * Unregisters first so no core callback dispatches while the client is torn down, then drops
     * the delegate, destroys the bridge client and nulls the holder. A second call skips the
     * client part because the holder is already null.
     */
    public void release() {
        try {
            unregsiternotification();
            uiDelegate = null;
            if (bridgeClientHolder != null) {
                BridgeClientApi bridgeClient = bridgeClientHolder.get();
                if (bridgeClient != null) {
                    bridgeClient.destroy();
                }
                bridgeClientHolder.clear();
                bridgeClientHolder = null;
            }
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    /**
     * Returns an empty array for null input or an empty list. If reading any element throws, the
     * partial result is discarded and an empty array is returned, so callers never see a
     * half-filled array. For ["a","b"] the result is {"a","b"}.
     */
    private String[] jsArrayToStringArray(JSONArray jsArray) {
        String[] ss = new String[0];
        if (jsArray == null) {
            return ss;
        }
        try {
            int size = jsArray.length();
            if (size > 0) {
                ss = new String[size];
                for (int i = 0; i < size; i++) {
                    ss[i] = jsArray.getString(i);
                }
            }
        } catch (Exception e) {
            Logger2.logException(this, e);
            ss = new String[0];
        }
        return ss;
    }

    /**
     * Hands the page the file-selector result, wrapped as {"data":data}, at its fileResult handler
     * with no reply callback.
     */
    public void sendSubmitFormData(String data) {
        Logger2.log(this, "hybriddev, sendSubmitFormData data = " + data + ", this = " + this);
        try {
            BridgeClientApi bridgeClient = bridgeClientHolder.get();
            if (bridgeClient != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data", data);
                bridgeClient.callHandlerWithCallback("fileResult", jsonObject, null);
            }
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    @Override
    public void onGetSubscribeList(long uid, List<SubscribeInfo> arg1, boolean isSuccess) {
        //DO NOTHING
    }

    /**
     * Reports the follow result whether or not it succeeded, for example
     * {"type":"FollowEvent","isSuccess":false,"uid":7}.
     */
    @Override
    public void onSubscribeResult(long uid, boolean isSuccess) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", BRIDGE_FOLLOW_EVENT);
            jsonObject.put("isSuccess", isSuccess);
            jsonObject.put("uid", uid);
            dispathBridgeEvent(jsonObject);
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    /**
     * Same shape as the follow event, but typed UnFollowEvent.
     */
    @Override
    public void onUnSubscribeResult(long uid, boolean isSuccess) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", BRIDGE_UNFOLLOW_EVENT);
            jsonObject.put("isSuccess", isSuccess);
            jsonObject.put("uid", uid);
            dispathBridgeEvent(jsonObject);
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

    @Override
    public void onQuerySubscribeResult(long uid, boolean isSuccess) {
        //DO NOTHING
    }

    @Override
    public void onQuerySubscribeNumResult(long uid, long num) {
        //DO NOTHING
    }
}

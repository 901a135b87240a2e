/*
 * Connects a WebView to JavaScript through a JSON message bridge. Outgoing calls and replies go
 * through sendMessage, which queues them until the first page finishes; after that it escapes each
 * one and runs dispatchMsgToJs in the page. Incoming batches arrive through handleMessagesFromJs,
 * which routes replies to the stored ResponseCallback by responseId and calls to the ApiHandler
 * registered under handlerName. As a WebViewClient it intercepts every navigation, injects the
 * bridge script after each page load, and posts all loads and script runs to the Activity's UI
 * thread.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.AssetUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.VersionInfo;
import com.yy.mobile.util.log.Logger2;

/** WebView 与 JavaScript 交互的桥梁客户端类 */
@SuppressLint("SetJavaScriptEnabled")
public class WVJSBridgeClient extends WebViewClient implements BridgeClientApi {

    /** bridge 所依赖的 js 脚本内容 */
    private static String bridgeScript = AssetUtils.readAssetToString(AppContext.getInstance().getContext().getAssets(),
            "WebViewJavascriptBridge.js", "UTF-8");
    /** Weak refrence. */
    private WeakReference<WebView> webViewRef;
    /** WebView 的当前 URL */
    private String currentUrl = "";
    /**
     * Numbers outgoing callback ids. It starts at 1 and only grows for the life of this client, so
     * an id is not reused even after a reply removes its entry.
     */
    private long callbackCounter = 1;
    /** CallbackId --> Callback Map */
    private HashMap<String, ResponseCallback> responseCallbacks = new HashMap<String, ResponseCallback>();
    /** HandlerName --> Handler Map */
    private HashMap<String, ApiHandler> messageHandlers = new HashMap<String, ApiHandler>();
    /** 在 JavaScriptBridge 初始化完成之前的消息队列 */
    private ArrayList<JSONObject> pendingMessages = new ArrayList<JSONObject>();
    /**
     * Reset to false when an http or https page starts, and set to true only through
     * setBridgeReady; nothing in this class waits on it.
     */
    private boolean bridgeReady = false;


    /**
     * The WebView is held weakly and gets a JavaScript interface named wvJSBridgeObject that wraps
     * this client. With a null WebView only an error is logged, and webViewRef stays null.
     */
    public WVJSBridgeClient(WebView webView) {
        if (null != webView) {
            this.webViewRef = new WeakReference<WebView>(webView);
            webView.addJavascriptInterface(new JSBridge(this), "wvJSBridgeObject");
        } else {
            Logger2.error(this, "WVJSBridgeClient must create with a webview not nullable.");
        }

        
    }

    /**
     * Builds text to append to the WebView user agent: a leading space, a fixed tag, then
     * ClientVersion and the VersionInfo's string form as ClientVerCode, inside parentheses.
     */
    public static String getUserAgentSuffix() {
        StringBuilder sb = new StringBuilder();
        sb.append(" YY");
        VersionInfo info = AppVersionInfo.getVersionInfo(AppContext.getInstance().getContext());
        sb.append("(ClientVersion:").append(info.getClientVersion());
        sb.append(",ClientVerCode:").append(info.toString()).append(")");
        return sb.toString();
    }

    /**
     * 注册一个 api 接口的处理类
     * 
     * @param handlerName
     *            处理类的名字
     * @param handler
     *            处理类对象
     */
    @Override
    public final void registerHandler(String handlerName, ApiHandler handler) {
        // Names are matched exactly against the handlerName of incoming messages; registering a
        // name again replaces the earlier handler.
        messageHandlers.put(handlerName, handler);
    }

    @Override
    public final void destroy() {
        // Detaches the JavaScript interface and drops the WebView reference, then empties the
        // handlers, the waiting reply callbacks and any queued messages. Later dispatches find no
        // WebView.
        WebView webView = webViewRef.get();
        if (null != webView) {
            removeJsInterface(webView, "wvJSBridgeObject");
            webViewRef.clear();
        }
        messageHandlers.clear();
        responseCallbacks.clear();
        // The queue is set to null once the first page finishes, so it may already be gone.
        if (null != pendingMessages) {
            pendingMessages.clear();
        }
    }

    /**
     * Signals the sender that no handler was found for the given name. This should only occur if the message sender
     * asked for a response and the message receiver was unable to provide one.
     * 
     * @param callbackId
     * @param handlerName
     */
    @Override
    public final void onHandlerNotFound(String callbackId, String handlerName) {
        Logger2.verbose(this, "mobiledev, jsHandlerNotFound callbackId =  " + callbackId + ", handlerName = "
                + handlerName);

        // The callback stays in the map after onFailure; only an incoming response removes it.
        if (responseCallbacks.containsKey(callbackId)) {
            responseCallbacks.get(callbackId).onFailure(callbackId, handlerName);
        }
    }

    /**
     * 不需要从 js 中获其调用结果的 API 接口调用
     * 
     * @param handlerName
     * @param data
     */
    @Override
    public final void callHandler(String handlerName, Object data) {
        // Passing no callback means the message carries no callbackId, so JavaScript cannot reply
        // to it.
        callHandlerWithCallback(handlerName, data, null);
    }

    /**
     * 需要从 js 中获其调用结果的 API 接口调用
     * 
     * @param handlerName
     * @param data
     * @param responseCallback
     */
    @Override
    public final void callHandlerWithCallback(String handlerName, Object data, ResponseCallback responseCallback) {
        try {
            // {data=Object, callbackId=String, handlerName=String}
            JSONObject message = new JSONObject();
            message.put("data", data);
            if (null != responseCallback) {
                // With the counter at 1, the first id is java_CB_1 and the counter becomes 2. The
                // callback waits in responseCallbacks until a message with that responseId
                // arrives.
                String callbackId = "java_CB_" + (callbackCounter++);
                message.put("callbackId", callbackId);
                responseCallbacks.put(callbackId, responseCallback);
            }
            // Without a handlerName the message carries only the data and, when a callback was
            // given, its callbackId.
            if (null != handlerName) {
                message.put("handlerName", handlerName);
            }
            sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the messages sent from the JavaScript side.
     * 
     * @param msgs
     */
    @Override
    public final void handleMessagesFromJs(String msgs) {
        // Each batch holds messages joined by __WVJB_MESSAGE_SEPERATOR__, and each one is parsed
        // and handled on its own. A piece that is not valid JSON is skipped without stopping the
        // rest, and an empty or null batch is ignored.
        if (!TextUtils.isEmpty(msgs)) {
            Logger2.verbose(this, "mobiledev, returnValueFromJavaScript msgs = " + msgs);
            String[] msgArray = msgs.split("__WVJB_MESSAGE_SEPERATOR__");

            for (String msg : msgArray) {
                try {
                    JSONObject message = new JSONObject(msg);
                    ResponseCallback responseCallback = null;
                    ApiHandler handler = null;
                    // 响应JS端的 callback
                    final String responseId = message.optString("responseId");
                    // A responseId marks a reply to an earlier Java call. Its callback receives
                    // responseData and is then removed, so a second reply with the same id finds
                    // nothing.
                    if (!CollectionUtils.isEmpty(responseId)) {
                        responseCallback = responseCallbacks.get(responseId);
                        if (null != responseCallback) {
                            responseCallback.onResponse(message.get("responseData"));
                        }
                        // Get the responseCallback by reponseId and delete it from the Map.
                        responseCallbacks.remove(responseId);
                    } else {
                        // Otherwise the message is a call from JavaScript. A callbackId gets a
                        // CallbackResponder that replies under that id; without one, replies go to
                        // a NoOpResponseCallback and are dropped.
                        String callbackId = message.optString("callbackId");
                        if (callbackId != null && !callbackId.equals("")) {
                            responseCallback = new CallbackResponder(this, callbackId);
                        } else {
                            responseCallback = new NoOpResponseCallback(this);
                        }
                        String handlerName = message.optString("handlerName");
                        if (handlerName != null && !handlerName.equals("")) {
                            handler = messageHandlers.get(handlerName);
                            if (null != handler) {
                                // 由于传入参数可能为 json 数组 或者 Object，所以只能用 Object
                                String data = message.optString("data");
                                // js 端传来的是字符串，根据开头的"{"和"["来判断类型
                                try {
                                    // The data is read as a string, and its first character picks
                                    // the type: {"a":1} becomes a JSONObject, [1,2] a JSONArray,
                                    // and an empty string null. Anything else, such as 42, stays
                                    // the String "42". Exceptions from the handler are caught
                                    // here, so the remaining messages still run.
                                    if (data.startsWith("{")) {
                                        handler.handle(new JSONObject(data), responseCallback);
                                    } else if (data.startsWith("[")) {
                                        handler.handle(new JSONArray(data), responseCallback);
                                    } else {
                                        if (data.equals("")) {
                                            data = null;
                                        }
                                        handler.handle(data, responseCallback);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // When no handler has that name, JavaScript's brdigeEventHandler
                                // receives {type: ApiUnSupportedEvent, apiUri: name}, and no reply
                                // goes to the call's callbackId.
                                Logger2.error("WVJSBridgeClient returnValueFromJavaScript", "no such handler "
                                        + handlerName);
                                // 派遣一个未实现接口的事件
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("type", "ApiUnSupportedEvent");
                                    object.put("apiUri", handlerName);
                                    callHandlerWithCallback("brdigeEventHandler", object, null);
                                    continue;
                                } catch (Exception e) {
                                    Logger2.logException(this, e);
                                    continue;
                                }
                            }
                        } else {
                            // A message with neither a responseId nor a handlerName is skipped.
                            continue;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends a message to JavaScript, or queues it while a queue exists.
     * 
     * @param message
     *            - The message to be enqueued.
     */
    void sendMessage(JSONObject message) {
        // Before the first onPageFinished the queue exists and messages wait in it. After that the
        // queue is null, and each message is dispatched at once.
        if (null != pendingMessages) {
            pendingMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        WebView webView = webViewRef.get();
        if (null != webView && null != message) {
            // The JSON text is escaped so it can sit inside a single-quoted JavaScript string.
            // Backslashes go first so that the backslashes added by later steps are not doubled.
            // For example, {"k":"a'b"} becomes {\"k\":\"a\'b\"}, which the JavaScript literal
            // turns back into the original JSON.
            String messageJSON = message.toString();
            // 一些特殊字符进行变换
            messageJSON = messageJSON.replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r")
                    .replace("\f", "\\f");
            if (messageJSON != null) {
                Logger2.verbose(this, "mobiledev, dispathMessage msg = " + messageJSON);
                // The whole JSON text is passed as one string argument to dispatchMsgToJs in the
                // page and run through evaluateJs.
                String javascriptCommand = "javascript:dispatchMsgToJs('" + messageJSON + "')";
                evaluateJs(webView, javascriptCommand);
            }
        }
    }

    /**
     * Returns true for every URL, so the WebView never navigates on its own. mp4 links are only
     * logged, and wvjbscheme links are bridge signals. Any other URL is loaded again through
     * loadUrlOnUiThread.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String uri) {
        Logger2.verbose(this, "webtester load web url = " + uri);
        Uri u = Uri.parse(uri);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri);
        if ("mp4".equalsIgnoreCase(ext)) {
            Logger2.verbose(this, "mp4 url " + uri);
            Context context = view.getContext();
        } else {
            // 拦截内容由javascript本身发起的请求
            if (u.getScheme().equalsIgnoreCase("wvjbscheme")) {
                // Only the __WVJB_QUEUE_MESSAGE__ host, compared without case, asks the page to
                // hand over its outgoing queue via _fetchQueue; other hosts in this scheme are
                // ignored.
                if (u.getHost().equalsIgnoreCase("__WVJB_QUEUE_MESSAGE__")) {
                    evaluateJs(view, "javascript:WebViewJavascriptBridge._fetchQueue();");
                }
            } else {
                loadUrlOnUiThread(view, uri);
            }
        }
        return true;
    }

    private void loadUrlOnUiThread(WebView webView, String url) {
        if (null != webView && null != url) {
            // The WebView's context must be an Activity, because the load is posted with
            // runOnUiThread. A null WebView or URL does nothing.
            Activity context = (Activity) webView.getContext();
            LoadUrlRunnable runnable = new LoadUrlRunnable(this, webView, url);
            context.runOnUiThread(runnable);
        }
    }

    private void evaluateJs(WebView webView, String script) {
        // Up to API 18 a script runs as a javascript: URL through loadUrl; newer versions use
        // evaluateJavascript. Either way the work is posted to the UI thread. On newer versions an
        // empty script or a null WebView is skipped.
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            loadUrlOnUiThread(webView, script);
        } else {
            if (null != webView && !CollectionUtils.isEmpty(script)) {
                Activity context = (Activity) webView.getContext();
                EvaluateJsRunnable runnable = new EvaluateJsRunnable(this, webView, script);
                context.runOnUiThread(runnable);
            }
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Logger2.verbose(this, "onLoadResource url = " + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger2.error(this, "onReceivedError errorCode:" + errorCode + ",description:" + description
                + ",failingUrl:" + failingUrl);
        // The failed page is cleared and replaced with the bundled load_page_fail.html asset.
        view.clearView();
        loadUrlOnUiThread(view, "file:///android_asset/load_page_fail.html");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load, and the SSL error is only logged here.
        super.onReceivedSslError(view, handler, error);
        Logger2.error(this, "onReceivedSslError:" + error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only http and https pages reset bridgeReady; other schemes leave it unchanged.
        if (!CollectionUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            this.bridgeReady = false;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger2.verbose(this, "web onPageFinished url = " + url);

        // currentUrl keeps the URL of the last finished page.
        if (!currentUrl.equalsIgnoreCase(url)) {
            currentUrl = url;
        }
        // The bridge script is injected after every page load, not only the first, because each
        // new page starts without it.
        Logger2.verbose(this, "mobiledev dispatchJSBridgeReadyEvent");
        // 注入bridge脚本
        evaluateJs(view, "javascript:" + bridgeScript);
        Logger2.verbose(this, "dispatchJSBridgeReadyEvent");
        // Queued messages are sent after the injection command, in the order they were queued.
        if (null != pendingMessages && !pendingMessages.isEmpty()) {
            for (JSONObject message : pendingMessages) {
                dispatchMessage(message);
            }
            pendingMessages.clear();
        }
        // Dropping the queue for good makes sendMessage dispatch directly from now on, including
        // on later page loads.
        pendingMessages = null;
    }

    /**
     * Sets the flag that onPageStarted clears for http and https pages; isBridgeReady reads it.
     */
    public final void setBridgeReady() {
        this.bridgeReady = true;
    }

    public final boolean isBridgeReady() {
        return bridgeReady;
    }

    /**
     * 每个WebView，WebViewClient 采用一个
     */
    public static class BridgeWebChromeClient extends WebChromeClient {
        /**
         * Set through setAppearanceCallack. While it is null, title, file chooser and custom view
         * events are logged but not forwarded.
         */
        private AppearanceCallback mAppearanceCallack;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger2.verbose(this, "javascript console:" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger2.verbose(this, "mobiledev, title = " + title + ", mAppearanceCallack = " + mAppearanceCallack);
            super.onReceivedTitle(view, title);
            if (null != mAppearanceCallack) {
                mAppearanceCallack.onTitleChanged(view, title);
            }
        }

        /**
         * None of the three openFileChooser overloads is in the public WebChromeClient API. All
         * three pass the upload callback to doOpenFileChooser, which forwards it only when an
         * AppearanceCallback is set.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            Logger2.info(this, "call openFileChooser GTE JellyBean.");
            doOpenFileChooser(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            Logger2.info(this, "call openFileChooser GTE HoneyComb.");
            doOpenFileChooser(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            Logger2.info(this, "call openFileChooser LT HoneyComb.");
            doOpenFileChooser(uploadFile);
        }

        private void doOpenFileChooser(ValueCallback<Uri> uploadFile) {
            Logger2.verbose(this, "mobiledev, uploadFile = " + uploadFile);
            if (null != mAppearanceCallack) {
                mAppearanceCallack.onFileChooser(uploadFile);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            Logger2.verbose(this, "mobiledev, onShowCustomView1 view = " + view);
            if (null != mAppearanceCallack) {
                mAppearanceCallack.onShowView(view, callback);
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // This overload forwards to the AppearanceCallback only on API 14 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                super.onShowCustomView(view, requestedOrientation, callback);
                if (null != mAppearanceCallack) {
                    mAppearanceCallack.onShowView(view, callback);
                }
                Logger2.verbose(this, "mobiledev, onShowCustomView2 view = " + view);
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            Logger2.verbose(this, "mobiledev, onHideCustomView");
            if (null != mAppearanceCallack) {
                mAppearanceCallack.onHide();
            }
        }

        public void setAppearanceCallack(AppearanceCallback appearanceCallack) {
            mAppearanceCallack = appearanceCallack;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void removeJsInterface(WebView webview, String name) {
        // removeJavascriptInterface exists from API 11 on; on older versions the interface stays
        // attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webview.removeJavascriptInterface(name);
        }
    }

}

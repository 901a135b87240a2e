/*
 * Hosts a pull-to-refresh WebView whose JavaScript, cache and history behaviour is chosen by
 * feature bits from the arguments, and connects it to JavaScript bridges. Setup runs in
 * onCreateView on a fresh start, or in onActivityCreated after a restore, in the same order: apply
 * the feature bits, create the bridge client and ApiChannel, configure the WebView, then load the
 * URL. Pages call back through the JavaScriptInterface modules and the ApiChannel, whose
 * uiDelegate can show or hide a progress overlay with an auto-hide timeout. Login and logout
 * events are pushed into the page as javascript: URLs, and the current URL and two view flags
 * survive in the saved instance state.
 */
package com.yy.mobile.ui.sharpgirls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.utils.DebugLog;
import com.duowan.mobile.utils.ListUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.js.bridge.ApiChannel;
import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient;
import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient.BridgeWebChromeClient;
import com.yy.mobile.ui.utils.js.bridge2.DataBridge;
import com.yy.mobile.ui.utils.js.bridge2.DeviceBridge;
import com.yy.mobile.ui.utils.js.bridge2.MobileActModule;
import com.yy.mobile.ui.utils.js.bridge2.UiModule;
import com.yy.mobile.ui.utils.js.callback.JsCallback;
import com.yy.mobile.util.javascript.JavaScriptInterface;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.auth.IAuthCore.ThirdType;

import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {
    /**
     * Two slots: the web method name and its argument. The argument is inserted unquoted, so it
     * must already be a JavaScript expression such as a JSON object's string form. Errors thrown
     * inside the page are caught and logged to the console.
     */
    private static final String INVOKE_WEB_METHOD = "javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}";
    public static final String JSOPERATION_YYCLIENT = "YYClient";
    public static final String WEBVIEW_FEATURE = "webview_feature";

    public static final String LOAD_URL = "load_url";
    public static final String WEB_VIEW_PULL = "WEB_VIEW_PULL";
    public static final String PINK_COLOR_BG = "PINK_COLOR_BG";
    private static final String CURRENT_URL = "current_url";
    /**
     * Replaced by the fragment arguments in onCreate when they exist; otherwise it stays empty and
     * LOAD_URL reads as null.
     */
    private Bundle mBundle = new Bundle();
    /**
     * Feature bits read by applyWebViewFeature: 1 JavaScript plus the YYClient interface, 8 clear
     * cache, 16 use cache, 32 clear form data, 64 clear history.
     */
    private BitFlags mWebViewFeature = new BitFlags();
    private View progressView = null;

    private boolean mPinkColorBg = false;

    private JavaScriptInterface yyjsInterfaceV2 = null;

    private boolean mShowProgress = true;

    WebView mWebView;
    String mCurrentUrl;

    /**
     * Cleared by every loadUrl and reported by getRecvError.
     */
    boolean mRecvError = false;

    PullToRefreshWebView mPtrWebView;
    /**
     * True from onCreateView until onDestroyView; outside that window getWebView returns null even
     * if mWebView is still set.
     */
    private boolean mIsWebViewAvailable;

    ApiChannel mApiChannel;
    private SharpGirlsWebViewClient mCusWebViewClient;
    private boolean mEnablePullRefresh = true;

    FileChooserChromeClient mAppearanceCallback;

    private OnRefreshListener2<WebView> mRefreshListener = new WebViewRefreshListener(this);
    private BridgeWebChromeClient mBridgeChromeClient;
    private JsCallback uiDelegate = new JsBridgeCallback(this);

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread, where the progress view
     * may be changed.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by showProgressDialog with the page's timeout, and removed before each new show.
     */
    private Runnable hideProgressTask = new HideProgressRunnable(this);

    final String clientLoadUrl = "objc://clientLoadUrl/";

    public void setEnablePullRefresh(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /**
     * Puts only LOAD_URL in the arguments, so the feature bits stay at the BitFlags default.
     */
    public static WebViewFragment newInstance(final String url) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LOAD_URL, url);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    /**
     * The bundle may carry LOAD_URL and WEBVIEW_FEATURE; both are read in onCreateView.
     */
    public static WebViewFragment newInstance(final Bundle bundle) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.debug(this, "kestrel, this = " + this + ", onCreate");
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mBundle = bundle;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web, container, false);
        // A WebView left from an earlier view is destroyed before the reference moves to the new
        // layout's view.
        if (mWebView != null) {
            mWebView.destroy();
        }

        mPtrWebView = (PullToRefreshWebView) rootView.findViewById(R.id.web_view);
        mPtrWebView.setOnRefreshListener(mRefreshListener);

        // Only a value set before the view is created takes effect here; a value restored from
        // state is applied in onActivityCreated.
        if (!mEnablePullRefresh) {
            mPtrWebView.setMode(Mode.DISABLED);
        }

        mWebView = mPtrWebView.getRefreshableView();

        mIsWebViewAvailable = true;
        progressView = rootView.findViewById(R.id.progress_loading);
        String url = mBundle.getString(LOAD_URL);

        DebugLog.debug(this, "kestrel, this = " + this + ", oncreateview ,url = " + url);
        if (mBundle.containsKey(WEBVIEW_FEATURE)) {
            mWebViewFeature.setFlags(mBundle.getInt(WEBVIEW_FEATURE));
        }

        // On a restore the same setup waits for onActivityCreated, which loads the URL last saved
        // rather than the argument URL.
        if (savedInstanceState == null) {
            applyWebViewFeature();
            initBridgeClient();
            doWebViewSetting();
            setUrl(url, true);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showLoading();
        if (savedInstanceState != null) {
            String url = savedInstanceState.getString(CURRENT_URL);
            DebugLog.debug(this, "kestrel, WebViewFragment savedInstanceState not null, this = " + this + ", url = " + url + ", activity = " + getActivity());
            applyWebViewFeature();
            initBridgeClient();
            doWebViewSetting();
            setUrl(url, true);

            // These flags are restored after the load has started; the pull mode is disabled again
            // if it had been turned off.
            this.mPinkColorBg = savedInstanceState.getBoolean(PINK_COLOR_BG, false);
            this.mEnablePullRefresh = savedInstanceState.getBoolean(WEB_VIEW_PULL, true);
            if (!this.mEnablePullRefresh) {
                mPtrWebView.setMode(Mode.DISABLED);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putString(CURRENT_URL, mCurrentUrl);
        state.putBoolean(PINK_COLOR_BG, mPinkColorBg);
        state.putBoolean(WEB_VIEW_PULL, mEnablePullRefresh);

        DebugLog.debug(this, "kestrel, onSaveInstanceState = " + mCurrentUrl + ", this = " + this);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new WebViewRetryClickListener(this);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        // Notifications are unregistered before release, and the field is nulled so getApiChanel
        // returns null afterwards.
        if (mApiChannel != null) {
            mApiChannel.unregsiternotification();
            mApiChannel.release();
            mApiChannel = null;
        }

        if(mCusWebViewClient != null) mCusWebViewClient.destroy();

        if (mWebView != null)
            WVJSBridgeClient.removeJsInterface(mWebView, JSOPERATION_YYCLIENT);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        // WebView.onResume and onPause are only called from Honeycomb on; both calls expect
        // onCreateView to have set mWebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Only the V2 interface is released here; the WebView itself is destroyed in onDestroy.
        releaseYYJSInterface();
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2001 is routed to the upload callback.
        if (requestCode != 2001) {
            return;
        }

        Uri result = null;
        // A cancelled pick or a missing intent still calls back, with null, so the pending upload
        // callback is answered either way.
        if (data != null && resultCode == Activity.RESULT_OK) {
            result = data.getData();
        }

        DebugLog.info(this, "kestrel, requestCode = " + requestCode + ", result = " + result);
        if (mAppearanceCallback.getUploadCallback() != null) {
            mAppearanceCallback.getUploadCallback().onReceiveValue(result);
        }
    }

    @Override
    public void onLoginFail(CoreError coreError, ThirdType type) {
        super.onLoginFail(coreError, type);
        Logger2.info(this, "marlin onLoginFail");
    }

    @Override
    public void onLoginSucceed(long id) {
        super.onLoginSucceed(id);
        if (mWebView != null) {
            try {
                // The JSON fills the second slot of the format, giving a call such as
                // invokeWebMethod('onBridgeEvent',{"type":"LoginEvent","isSuccess":true,"uid":42}).
                JSONObject js = new JSONObject();
                js.put("type", "LoginEvent");
                js.put("isSuccess", true);
                js.put("uid", id);
                String invokeStr = String.format(WebViewFragment.INVOKE_WEB_METHOD, "onBridgeEvent", js);
                Logger2.info(this, "marlin invokeStr=" + invokeStr + " user-agent=" + mWebView.getSettings().getUserAgentString());
                // A javascript: URL runs the script in the current page. It goes straight to the
                // WebView, bypassing this class's loadUrl, so mCurrentUrl and mRecvError are
                // untouched.
                mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                Logger2.warn(this, "marlin error=" + e.getMessage());
            }
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        if (mWebView != null) {
            try {
                // Same path as the login event, with only the type field in the JSON.
                JSONObject js = new JSONObject();
                js.put("type", "LogoutEvent");
                String invokeStr = String.format(WebViewFragment.INVOKE_WEB_METHOD, "onBridgeEvent", js);
                Logger2.info(this, "marlin invokeStr=" + invokeStr + " user-agent=" + mWebView.getSettings().getUserAgentString());
                mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                Logger2.warn(this, "marlin error=" + e.getMessage());
            }
        }
    }

    public void setUrl(final String url) {
        setUrl(url, false);
    }

    /**
     * Does nothing before the view exists, shows a toast for a URL that ListUtils counts as empty,
     * and skips a URL equal to the current one unless isForceReload is set. For example, setUrl(x)
     * twice loads once, while setUrl(x, true) loads again.
     */
    public void setUrl(final String url, boolean isForceReload) {
        if (mWebView == null) {
            return;
        }

        if (ListUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), getString(R.string.str_empty_value), Toast.LENGTH_LONG).show();
            return;
        }

        if (!isForceReload && url.equals(mCurrentUrl)) {
            return;
        }

        loadUrl(url);
    }

    private void loadUrl(final String url) {
        DebugLog.debug(this, "kestrel, loadUrl, url = " + url);
        // mCurrentUrl is set before the load starts, so onSaveInstanceState saves it even while
        // the page is still loading.
        mCurrentUrl = url;
        mWebView.loadUrl(url);
        mRecvError = false;
    }

    public void setAppearanceCallback(FileChooserChromeClient fileChooserChrome) {
        // Takes effect at once only if the chrome client already exists; before setup,
        // doWebViewSetting picks up this callback instead of creating the default.
        mAppearanceCallback = fileChooserChrome;
        if (mBridgeChromeClient != null) {
            mBridgeChromeClient.setAppearanceCallack(mAppearanceCallback);
        }
    }

    public void setWebViewFeature(int optionFlags) {
        mWebViewFeature.setFlags(optionFlags);
        applyWebViewFeature();
    }

    /**
     * The web view client must exist before doWebViewSetting installs it, which is why setup calls
     * this first.
     */
    private void initBridgeClient() {
        mCusWebViewClient = new SharpGirlsWebViewClient(this, mWebView);
        mApiChannel = new ApiChannel(getActivity(), mCusWebViewClient, uiDelegate);
        if (mApiChannel != null) {
            mApiChannel.regsiterNotification();
        }
    }

    /**
     * Reads show, label, cancelable and timeout from the page's JSON. For example
     * {"show":true,"label":"Loading"} shows the overlay with an empty-free label, cancelable true
     * and a 5000 ms auto-hide, while any JSON without show set to true hides it.
     */
    final void handleProgress(final JSONObject jsonData) {
        if (jsonData.optBoolean("show", false)) {
            this.showProgressDialog(jsonData.optString("label", ""), jsonData.optBoolean("cancelable", true), jsonData.optInt("timeout", 5000));
        } else {
            hideProgress();
        }
    }

    private void showProgressDialog(final String information, final boolean cancelableTouchOutside, final int millisecond) {
        if (this.progressView != null) {
            // A pending auto-hide from an earlier request is dropped so it cannot hide this one
            // early. A negative timeout posts no hide, so the overlay stays until hideProgress
            // runs.
            this.mHandler.removeCallbacks(hideProgressTask);
            TextView progressInfo = (TextView) this.progressView.findViewById(R.id.progress_loading_info);
            progressInfo.setText(information);
            this.progressView.setOnClickListener(new ProgressHideClickListener(this, cancelableTouchOutside));
            if (millisecond >= 0) {
                this.mHandler.postDelayed(hideProgressTask, millisecond);
            }
        }

        showProgressDialog();
    }

    private void showProgressDialog() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
        }
    }

    final void hideProgress() {
        if (this.progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once mWebView has been cleared, so in that state the interface is not released.
     */
    private void releaseYYJSInterface() {
        if (mWebView == null) {
            return;
        }

        if (yyjsInterfaceV2 != null) {
            yyjsInterfaceV2.release();
            yyjsInterfaceV2 = null;
        }
    }

    private void doWebViewSetting() {
        mWebView.setWebViewClient(mCusWebViewClient);
        applyWebViewFeature();

        mWebView.getSettings().setBuiltInZoomControls(false);

        // The interface and its modules are built once and reused when setup runs again; it is
        // registered as AndroidJSInterfaceV2 on every run.
        if (yyjsInterfaceV2 == null) {
            yyjsInterfaceV2 = new JavaScriptInterface(mWebView);
            yyjsInterfaceV2.addApiModule(DataBridge.getInstance());
            yyjsInterfaceV2.addApiModule(DeviceBridge.getInstance());
            yyjsInterfaceV2.addApiModule(MobileActModule.getInstance());
            yyjsInterfaceV2.addApiModule(new UiModule(getActivity(), uiDelegate));
        }
        mWebView.addJavascriptInterface(yyjsInterfaceV2, "AndroidJSInterfaceV2");
        // The bridge suffix is appended to whatever agent string the WebView already reports.
        String userAgent = mWebView.getSettings().getUserAgentString() + WVJSBridgeClient.getUserAgentSuffix();
        mWebView.getSettings().setUserAgentString(userAgent);

        mBridgeChromeClient = new BridgeWebChromeClient();
        // A default chrome callback is made only when setAppearanceCallback has not supplied one
        // before setup.
        if (mAppearanceCallback == null) {
            mAppearanceCallback = generateDefaultCallback();
        }
        mBridgeChromeClient.setAppearanceCallack(mAppearanceCallback);
        mWebView.setWebChromeClient(mBridgeChromeClient);
    }

    private FileChooserChromeClient generateDefaultCallback() {
        return new NoOpChromeClient(this, getActivity());
    }

    /**
     * Runs from setup and again inside doWebViewSetting, so during setup the bits are applied
     * twice to the same WebView.
     */
    private void applyWebViewFeature() {
        if (mWebView == null) {
            DebugLog.warn(this, "warnning: fail apply webview feature, target webview is null.");
            return;
        }

        // Bit 1 turns on JavaScript and exposes a FragmentActivityHolder as YYClient. Without it
        // JavaScript is off, and the pages cannot reach the AndroidJSInterfaceV2 bridge either.
        if (mWebViewFeature.hasFlag(1)) {
            DebugLog.debug(this, "applyWebViewFeature: support js true");
            mWebView.addJavascriptInterface(new FragmentActivityHolder(this, getActivity()), JSOPERATION_YYCLIENT);
            mWebView.getSettings().setJavaScriptEnabled(true);
        } else {
            DebugLog.debug(this, "applyWebViewFeature: support false");
            mWebView.getSettings().setJavaScriptEnabled(false);
        }

        if (mWebViewFeature.hasFlag(8)) {
            DebugLog.debug(this, "applyWebViewFeature: clear cache");
            mWebView.clearCache(true);
        }

        // Bit 16 selects the default cache mode; without it every load skips the cache.
        if (mWebViewFeature.hasFlag(16)) {
            DebugLog.debug(this, "applyWebViewFeature: enable cache");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mWebView.getSettings().setCacheMode(-1); // WebSettings.LOAD_DEFAULT
            } else {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
            }
        } else {
            DebugLog.debug(this, "applyWebViewFeature: disable cache");
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        if (mWebViewFeature.hasFlag(32)) {
            DebugLog.debug(this, "applyWebViewFeature: clear from data");
            mWebView.clearFormData();
        }

        if (mWebViewFeature.hasFlag(64)) {
            DebugLog.debug(this, "applyWebViewFeature: clear history");
            mWebView.clearHistory();
        }
    }

    public ApiChannel getApiChanel() {
        return mApiChannel;
    }

    public WebView getWebView() {
        return mIsWebViewAvailable ? mWebView : null;
    }

    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public void setShowProgress(boolean isShowProgress) {
        mShowProgress = isShowProgress;
    }


    public void setPinkColorBg(final boolean isPink) {
        mPinkColorBg = isPink;
    }

    /**
     * 是否已注入js
     */
    public boolean getInserJs() {
        // False until initBridgeClient has created the web view client.
        if (mCusWebViewClient == null)
            return false;
        return mCusWebViewClient.isBridgeReady();
    }

    /**
     * 是否报错
     */
    public boolean getRecvError() {
        return mRecvError;
    }

    /**
     * 响应返回键事件
     */
    public void handleBackAction(FileChooserChromeClient fileChooserChrome) {
        // With no ApiChannel the back action is not forwarded at all. Otherwise the page is asked
        // through the channel, with a WebBridgeHandler built from the given callback passed along.
        if (mApiChannel != null) {
            mApiChannel.dispatchAskForHandlePopActionEvent(null, new WebBridgeHandler(this, fileChooserChrome));
        }
    }

}

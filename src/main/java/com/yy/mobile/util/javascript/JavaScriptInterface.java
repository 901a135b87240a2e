/*
 * Bridge object exposed to a WebView's JavaScript. invoke looks up an ApiModule by name in the
 * registry and returns its immediate JSON reply. When the page passes a callback id, the module
 * also gets a JsCallback; that callback later sends an asynchronous result through
 * invokeJSCallback to the main thread, where EvaluateJsRunnable loads it into the page. The
 * WebView is held weakly, so results meant for a collected view are dropped.
 */
package com.yy.mobile.util.javascript;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yy.mobile.util.javascript.module.ApiModule;
import com.yy.mobile.util.javascript.module.ModuleRegistry;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonHelper;

import java.lang.ref.WeakReference;

public class JavaScriptInterface {

    /**
     * Stays null when constructed with a null WebView; every use checks for that.
     */
    private WeakReference<WebView> webViewRef = null;
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private ModuleRegistry moduleRegistry = new ModuleRegistry();

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public JavaScriptInterface(WebView webView) {
        if (webView != null) {
            webViewRef = new WeakReference<WebView>(webView);
        }
    }

    public void addApiModule(ApiModule module) {
        moduleRegistry.register(module);
    }

    public void removeApiModule(String moduleName) {
        moduleRegistry.unregister(moduleName);
    }

    @TargetApi(11)
    public void release() {
        if (webViewRef != null) {
            WebView webView = webViewRef.get();
            if (webView != null && Build.VERSION.SDK_INT > 11) {
                webView.removeJavascriptInterface("AndroidJSInterfaceV2");
            }
        }
    }

    /**
     * 供js调用的接口
     *
     * @return json格式的数据
     */
    @JavascriptInterface
    public String invoke(String moduleName, String name, String args, String callbackId) {
        // An unknown module name yields the failure reply {"code":-1,"msg":"","data":{}}.
        ApiModule module = moduleRegistry.get(moduleName);
        if (module != null) {
            return module.invoke(name, args, genJSCallback(callbackId));
        } else {
            return JsonHelper.toJson(new ResultData((byte) 0));
        }
    }

    final void invokeJSCallback(String callbackID, String result) {
        if (webViewRef != null) {
            WebView webView = webViewRef.get();
            if (webView != null) {
                // The WebView must be used on the UI thread, so loading is posted to the main
                // looper rather than run on the calling thread.
                uiHandler.post(new EvaluateJsRunnable(this, callbackID, result,
                        webView));
            }
        }
    }

    private ResultCallback genJSCallback(String cbid) {
        // A null or empty id gives the module a null callback, so it has no way to answer
        // asynchronously.
        return cbid != null && cbid.length() > 0 ? new JsCallback(this, cbid) : null;
    }
}

/*
 * Exposes two methods to page JavaScript through @JavascriptInterface and hands each call to the
 * BridgeClientApi given at construction, doing nothing when that client is null.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.webkit.JavascriptInterface;

import com.yy.mobile.util.log.Logger2;

public class JSBridge {

    private BridgeClientApi bridgeClient = null;

    public JSBridge(BridgeClientApi bridgeClient) {
        this.bridgeClient = bridgeClient;
    }

    /**
     * WebView runs JavascriptInterface methods on its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void javaScriptMessageBridge(String eventName) {
        if (bridgeClient != null) bridgeClient.handleMessagesFromJs(eventName);
    }

    /**
     * js -> java bridge
     * 未检测到js侧处理函数
     * 
     * @param type   回调 id
     * @param reason 处理函数名
     */
    @JavascriptInterface
    public void onJsHandlerNotFound(String type, String reason){
        // Logged before forwarding, so the miss is recorded even when no bridge client is set.
        Logger2.log(this, "hybriddev, onJsHandlerNotFound, callbackId = " + type + ", handlerName = " + reason);
        if (bridgeClient != null){
            bridgeClient.onHandlerNotFound(type, reason);
        }
    }

}

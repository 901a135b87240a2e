/*
 * Defines the contract that WVJSBridgeClient implements: register named Java handlers, call
 * JavaScript with or without a reply, process incoming message batches and release resources.
 */
package com.yy.mobile.ui.utils.js.bridge;

/** JS bridge 客户端接口 */
public interface BridgeClientApi {

    /**
     * 注册一个接口处理类
     * @param handlerName
     * @param handler
     */
    void registerHandler(String handlerName, ApiHandler handler);

    /** 释放资源 */
    void destroy();

    void handleMessagesFromJs(String msg) ;

    void callHandler(String handlerName, Object data);

    void callHandlerWithCallback(String handlerName, Object data, ResponseCallback responseCallback);

    void onHandlerNotFound(String callbackId, String handlerName);
}

package com.yy.mobile.ui.utils.js.bridge;

/** API 接口返回处理回调 */
public interface ResponseCallback {

	/**
	 * Receives the value JavaScript returned, or the result a handler sends back.
	 */
	void onResponse(Object data);

	/**
	 * Signals the sender that no handler was found for the given name. This
	 * should only occur if the message sender asked for a response and the
	 * message receiver was unable to provide one.
	 * 
	 * @param callbackId
	 * @param handlerName
	 */
	void onFailure(String callbackId, String handlerName);

}

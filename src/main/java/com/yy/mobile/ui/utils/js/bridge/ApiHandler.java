package com.yy.mobile.ui.utils.js.bridge;

/** API 接口处理回调 */
public interface ApiHandler {

	/**
	 * Recieve a message posted from the JavaScript WebView.
	 * 
	 * @param data
	 *            - The data received from JavaScript.
	 * @param callback
	 *            - A Callback object used to send data back to JavaScript.
	 */
	void handle(Object data, ResponseCallback callback);
}

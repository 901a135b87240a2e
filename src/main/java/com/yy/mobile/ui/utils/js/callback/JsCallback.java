/*
 * Implemented by a host screen to react to the page, either by closing it or by receiving a JSON
 * object of data.
 */
package com.yy.mobile.ui.utils.js.callback;

import org.json.JSONObject;

public interface JsCallback {

    /**
     * 业务层调用关闭JS界面
     */
    void onClose();

    void onData(JSONObject data);
}

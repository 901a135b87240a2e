/*
 * Overwrites each cookie that the WebView's CookieManager holds for a page URL with the value 0,
 * then syncs cookie storage and answers the caller. The URL arrives as the call's data; the
 * handler walks the stored cookie string name by name, logs what remains and replies with a fixed
 * count of 0.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

final class ClearCookiesHandler implements ApiHandler {

    final ApiChannel channel;

    ClearCookiesHandler(ApiChannel apiChannel) {
        channel = apiChannel;
    }

    @Override
    public final void handle(Object data, ResponseCallback callback) {
        try {
            // data must be a String; any other type throws ClassCastException, which the catch
            // below only logs, so the callback is never called.
            String url = (String) data;
            // createInstance has to run before CookieSyncManager.getInstance() is used for the
            // sync further down.
            CookieSyncManager.createInstance(AppContext.getInstance().getContext());
            CookieManager cookieMgr = CookieManager.getInstance();
            cookieMgr.setAcceptCookie(true);
            String cookiestring = cookieMgr.getCookie(url);
            if (null != cookiestring && cookiestring.length() > 0) {
                // The stored string has the form "a=1; b=2", so splitting on ";" and then "="
                // gives names such as " b" that trim cleans; "a=1; b=2" leads to setCookie(url,
                // "a=0;") and then setCookie(url, "b=0;").
                String[] cookies = cookiestring.split(";");
                for (int i = 0; i < cookies.length; i++) {
                    String[] cookie = cookies[i].split("=");
                    String cookiestr = cookie[0].trim() + "=0;";
                    cookieMgr.setCookie(url, cookiestr);
                }
            }
            String cookiestr2 = cookieMgr.getCookie(url);
            Logger2.info(this, "web delete shared cookie, now is " + cookiestr2);
            CookieSyncManager.getInstance().sync();

            if (null != callback) {
                JSONObject result = new JSONObject();
                // count is 0 here whatever number of cookies was rewritten.
                result.put("count", 0);
                callback.onResponse(result);
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }
}

/*
 * Exercises WVJSBridgeClient in both directions on a Robolectric WebView. Page-to-app messages go
 * in through JSBridge.javaScriptMessageBridge or handleMessagesFromJs and reach the registered
 * ApiHandlers. App-to-page calls and answers leave as a dispatchMsgToJs script, which
 * lastMessageToPage reads back from the WebView's shadow and unescapes into JSON. Both tests
 * record what handlers and callbacks receive in the shared received list, in arrival order.
 */
package com.yy.mobile.ui.utils.js.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.yy.mobile.app.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WVJSBridgeClientTest {

    /**
     * Joins several JSON messages into one batch string, the form that javaScriptMessageBridge
     * splits apart.
     */
    private static final String SEP = "__WVJB_MESSAGE_SEPERATOR__";

    private WebView webView;
    private WVJSBridgeClient client;
    private final List<Object> received = new ArrayList<Object>();

    @Before
    public void setUp() {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        client = new WVJSBridgeClient(webView);
        // Messages wait for the page's bridge until the page has loaded.
        client.onPageFinished(webView, "http://page.example/");
    }

    /** The message the bridge last handed to the page's dispatchMsgToJs('...'). */
    private JSONObject lastMessageToPage() throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The script must be exactly the dispatchMsgToJs('...') wrapper; the script is passed as
        // the assertion message, so a mismatch shows what was actually sent.
        assertTrue(js, js.startsWith("javascript:dispatchMsgToJs('") && js.endsWith("')"));
        // Cuts the prefix and the closing "')" (two characters), then undoes the escaping: \"
        // becomes ", \' becomes ', and a doubled backslash becomes one. For example,
        // {\"responseId\":\"js_cb_1\"} becomes {"responseId":"js_cb_1"}.
        String escaped = js.substring("javascript:dispatchMsgToJs('".length(), js.length() - 2);
        return new JSONObject(escaped.replace("\\\"", "\"").replace("\\'", "'").replace("\\\\", "\\"));
    }

    @Test
    public void pageCallReachesItsHandlerAndTheAnswerGoesBackToThePageCallback() throws Exception {
        client.registerHandler("getAppInfo", new ApiHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                received.add(data);
                try {
                    // JSONObject.put throws the checked JSONException, which handle cannot
                    // declare, so it is rethrown unchecked.
                    callback.onResponse(new JSONObject().put("uid", 7));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // one batch: object data with a callback, then array and plain text data without one
        new JSBridge(client).javaScriptMessageBridge(
                "{\"handlerName\":\"getAppInfo\",\"data\":\"{\\\"key\\\":\\\"it's\\\"}\",\"callbackId\":\"js_cb_1\"}"
                        + SEP + "{\"handlerName\":\"getAppInfo\",\"data\":\"[1,2]\"}"
                        + SEP + "{\"handlerName\":\"getAppInfo\",\"data\":\"abc\"}");

        assertEquals(3, received.size());
        assertEquals("it's", ((JSONObject) received.get(0)).getString("key"));
        assertEquals(2, ((JSONArray) received.get(1)).length());
        assertEquals("abc", received.get(2));
        // only the first call asked for an answer, so the page got exactly that one
        JSONObject answer = lastMessageToPage();
        assertEquals("js_cb_1", answer.getString("responseId"));
        assertEquals(7, answer.getJSONObject("responseData").getInt("uid"));

        // a name with no handler: the page hears ApiUnSupportedEvent on the event handler
        client.handleMessagesFromJs("{\"handlerName\":\"noSuchApi\",\"data\":\"x\",\"callbackId\":\"js_cb_2\"}");
        JSONObject event = lastMessageToPage();
        assertEquals("brdigeEventHandler", event.getString("handlerName"));
        assertEquals("ApiUnSupportedEvent", event.getJSONObject("data").getString("type"));
        assertEquals("noSuchApi", event.getJSONObject("data").getString("apiUri"));
        // Still three: the unknown name reached no handler.
        assertEquals(3, received.size());
    }

    @Test
    public void appCallGetsThePageAnswerOrTheNotFoundFailure() throws Exception {
        ResponseCallback recorder = new ResponseCallback() {
            @Override
            public void onResponse(Object data) {
                received.add(data);
            }

            @Override
            public void onFailure(String callbackId, String handlerName) {
                received.add("failed " + callbackId + " " + handlerName);
            }
        };
        client.callHandlerWithCallback("get1931NavigationBarInformation", new JSONObject().put("a", 1), recorder);
        JSONObject call = lastMessageToPage();
        assertEquals("get1931NavigationBarInformation", call.getString("handlerName"));
        assertEquals(1, call.getJSONObject("data").getInt("a"));
        // The client generates this id, and the page's reply must carry it back as responseId for
        // the callback to fire.
        String callbackId = call.getString("callbackId");

        client.handleMessagesFromJs("{\"responseId\":\"" + callbackId + "\",\"responseData\":{\"title\":\"t\"}}");
        assertEquals("t", ((JSONObject) received.get(0)).getString("title"));

        // the page has no handler for the second call: the callback hears the failure
        client.callHandlerWithCallback("fileResult", null, recorder);
        String secondId = lastMessageToPage().getString("callbackId");
        // Plays the page reporting that it has no fileResult handler; this reaches onFailure with
        // the same id and handler name.
        new JSBridge(client).onJsHandlerNotFound(secondId, "fileResult");
        assertEquals("failed " + secondId + " fileResult", received.get(1));

        // a call without a callback carries no callbackId
        client.callHandler("brdigeEventHandler", "x");
        // optString with a null fallback yields null only when the key is absent.
        assertNull(lastMessageToPage().optString("callbackId", null));
    }
}

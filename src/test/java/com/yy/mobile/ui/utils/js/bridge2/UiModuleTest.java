/*
 * Checks that the "ui" module on a WebView JavaScript bridge answers page calls in two ways. The
 * first answer is the JSON string that invoke returns right away. The second comes later, when the
 * WebView loads a javascript: URL that calls YYApiCore.invokeWebMethod with the caller's callback
 * id. setUp builds an activity, a WebView and a bridge, then registers the module before any call.
 * lastAnswer reads the WebView's last loaded URL after draining the main looper, so it stays null
 * until some answer has been posted.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;

import com.yy.mobile.util.javascript.JavaScriptInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UiModuleTest {

    private WebView webView;
    private JavaScriptInterface bridge;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        bridge = new JavaScriptInterface(webView);
        // The module must be registered before invoke; a module name that was never registered
        // fails with code -1, as the last assertion shows.
        bridge.addApiModule(new UiModule(activity, null));
    }

    /** The answer the page's YYApiCore.invokeWebMethod last got, once the main looper ran. */
    private String lastAnswer() {
        // Idling runs every answer queued on the main looper, so the URL read next reflects all
        // callbacks so far.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void theAlertsButtonTapIsAnsweredToThePageCallback() throws Exception {
        String alert = "{\"title\":\"t\",\"message\":\"m\",\"buttons\":[\"取消\",\"确定\",\"third\"]}";
        // Code 0 in the synchronous answer only means the call was accepted; the button choice
        // reaches cb_7 later.
        String sync = bridge.invoke("ui", "showAlertDialog", alert, "cb_7");
        assertEquals(0, new JSONObject(sync).getInt("code"));
        // Still null here, because the callback is sent only after a button is tapped.
        assertNull(lastAnswer());

        // two buttons at most: the first is the negative one (index 0), the second index 1
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Tapping the positive button, the second one, must send index 1 and close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String url = lastAnswer();
        assertTrue(url, url.startsWith("javascript:try{window.YYApiCore.invokeWebMethod(\"cb_7\",JSON.parse("));
        // In this answer the inner quotes arrive backslash-escaped inside JSON.parse, unlike the
        // failure answer checked below, where they appear bare.
        assertTrue(url, url.contains("\\\"index\\\":1"));
        assertFalse(dialog.isShowing());

        // no message: failed at once, on the callback, and no dialog
        bridge.invoke("ui", "showAlertDialog", "{\"buttons\":[\"a\"]}", "cb_8");
        url = lastAnswer();
        assertTrue(url, url.contains("\"cb_8\"") && url.contains("\"index\":-1") && url.contains("\"code\":-1"));
        // The latest dialog is still the first one, so the refused call built no dialog.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // a toast without a callback id answers only in return; an unknown module fails
        assertEquals(0, new JSONObject(bridge.invoke("ui", "toast", "{\"msg\":\"hi\"}", "")).getInt("code"));
        // The URL has not changed, so the toast with an empty callback id posted nothing.
        assertEquals(url, lastAnswer());
        assertEquals(-1, new JSONObject(bridge.invoke("nosuch", "toast", "{}", "cb_9")).getInt("code"));
    }
}

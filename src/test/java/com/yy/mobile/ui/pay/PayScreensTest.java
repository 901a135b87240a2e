package com.yy.mobile.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.http.WebServer;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.util.prefs.PreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The pay screens against the pay stand-ins (product list and gateway over HTTP on loopback, which
 * never takes a payment): a recharge from the store makes an order that stays unpaid, and a phone
 * bill recharge takes only a mobile number and asks before sending the SMS the gateway names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class})
public class PayScreensTest {

    final WebServer web = WebServer.get();
    // The default locale is shared across the JVM, so it is saved here and put back in tearDown
    // after a test changes it.
    final Locale locale = Locale.getDefault();

    // Runs the main looper (its clock too) until the answer has come back over HTTP.
    static void await(Callable<Boolean> done) throws Exception {
        // After 500 rounds, about 5 s of real time and 5 s of looper time, the condition must hold
        // or the test fails.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.call());
    }

    @Before
    public void setUp() {
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        CoreManager2.getAuthCore().login("alice", "secret1", IAuthCore.LoginType.Passport,
                UserInfo.OnlineState.Online);
        // Let the login finish before any screen opens.
        shadowOf(Looper.getMainLooper()).idle();
        web.reset();
        web.pointApp();
        // A single product priced 10.00 CNY, the amount the store test expects.
        web.putProducts("[{\"product_id\":\"yb10\",\"name\":\"10Y币\",\"price\":\"10.00\",\"currency_code\":\"CNY\"}]");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void aRechargeFromTheStoreMakesAnOrderThatStaysUnpaid() throws Exception {
        // On a phone set to German, where 10 reads "10,00".
        Locale.setDefault(Locale.GERMANY);
        // The pay way is stored before the store opens, so the store starts with AliaPay chosen.
        PreferenceHelper.getInstance().putInt("pay_way", PayType.AliaPay.ordinal());
        YYPayStoreActivity store = Robolectric.buildActivity(YYPayStoreActivity.class).setup().get();
        TextView next = (TextView) store.findViewById(R.id.confirm);
        // "Next" waits for the product list.
        await(next::isEnabled);
        next.performClick();
        Intent toConfirm = shadowOf(store).getNextStartedActivity();
        assertEquals(YYPayConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        // Exactly 10.0, with no tolerance: the amount must come through unchanged even though the
        // German locale writes "10,00".
        assertEquals(10.0, toConfirm.getDoubleExtra(YYPayConfirmActivity.FIELD_CHARGE_AMOUNT, 0), 0);

        YYPayConfirmActivity confirm = Robolectric.buildActivity(YYPayConfirmActivity.class, toConfirm).setup().get();
        confirm.findViewById(R.id.confirm_phone_android_app_confirm_button).performClick();
        // The gateway makes the order and leaves it waiting for payment: the pay page opens on it.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Map<String, String> orders = web.pay().orders();
        assertEquals(1, orders.size());
        String orderId = orders.keySet().iterator().next();
        // The gateway gets the amount as "10.00" with a dot, even under the German locale.
        assertEquals("10.00", new JSONObject(orders.get(orderId)).getString("payAmount"));
        Intent toPayPage = shadowOf(confirm).getNextStartedActivity();
        assertTrue(toPayPage.getStringExtra(YYPayWebviewActivity.PAGE_URL).endsWith("orderId=" + orderId));
        assertEquals(orderId, YYPayUtils.getInstance().getOrderId());

        // Back from the pay page (its return link) the order is checked: unpaid, so nothing is
        // credited and the check is tried again 10 s later.
        YYPayWebviewActivity payPage = Robolectric.buildActivity(YYPayWebviewActivity.class, toPayPage).setup().get();
        WebView webView = (WebView) payPage.findViewById(R.id.webview);
        // Acts as if the pay page loaded the return URI, which is what sends the app back to check
        // the order.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, confirm.mReturnUri);
        // An interval of 10000 ms shows the check found the order unpaid and scheduled the next
        // try.
        await(() -> YYPayUtils.getInstance().getCurrentRetryInterval() == 10000);
        assertTrue(web.received().toString().contains("/ut/wap/query.do"));
    }

    @Test
    public void aPhoneBillRechargeTakesAMobileNumberAndConfirmsItsSms() throws Exception {
        // What the store starts for Sms when the SIM gives no number.
        Intent intent = new Intent(GarvaToApp.context, YYPayTelNumActivity.class)
                .putExtra(YYPayConfirmActivity.FIELD_PAY_TYPE, PayType.Sms.ordinal())
                .putExtra(YYPayConfirmActivity.FIELD_CHARGE_AMOUNT, 10.0)
                .putExtra(YYPayConfirmActivity.FIELD_PRODUCT_NAME, "5 Y币")
                .putExtra(YYPayConfirmActivity.FIELD_RETURN_URI, "yymobile://recharge");
        YYPayTelNumActivity tel = Robolectric.buildActivity(YYPayTelNumActivity.class, intent).setup().get();
        EditText number = (EditText) tel.findViewById(R.id.edit_tel_input);
        TextView next = (TextView) tel.findViewById(R.id.confirm);

        // Too short, not starting with 1, or not all digits: "next" stays off.
        for (String bad : new String[] {"1380013800", "23800138000", "1380013800a"}) {
            number.setText(bad);
            assertFalse(bad, next.isEnabled());
        }
        number.setText("13800138000");
        assertTrue(next.isEnabled());
        next.performClick();
        Intent toConfirm = shadowOf(tel).getNextStartedActivity();
        assertEquals(YYPayConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        assertEquals("13800138000", toConfirm.getStringExtra(YYPayConfirmActivity.FIELD_TEL_NUMBER));
        assertEquals(PayType.Sms.ordinal(), toConfirm.getIntExtra(YYPayConfirmActivity.FIELD_PAY_TYPE, -1));

        // The gateway makes the order and answers the SMS that pays it; the screen asks first.
        YYPayConfirmActivity confirm = Robolectric.buildActivity(YYPayConfirmActivity.class, toConfirm).setup().get();
        confirm.findViewById(R.id.confirm_phone_android_app_confirm_button).performClick();
        // Wait until the confirm dialog with its message view is showing.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        // The server was cleared in setUp, so the one order there is the one this screen made.
        String orderId = web.pay().orders().keySet().iterator().next();
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("将用手机13800138000发送短信") && message.contains(orderId));
        // 确认 sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Intent sms = shadowOf(confirm).getNextStartedActivity();
        // ACTION_SENDTO hands the text to a messaging app; nothing is sent from here.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(orderId));
    }
}

package com.yy.mobile.ui.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvato.standin.http.WebServer;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Registration and password reset by SMS code: the screens' own checks on the phone number, the
 * code and the password, with the account server (the web stand-in on loopback) sending the code,
 * refusing a wrong one and keeping the account in the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class, ShadowImSdk.class})
public class AccountScreensTest {

    // There is one shared server instance, which is reset in setUp rather than replaced.
    final WebServer web = WebServer.get();

    @Before
    public void setUp() {
        web.reset();
        web.pointApp();
        SdkServer.reset();
    }

    // Runs the main looper until the condition holds (the server answers on its own threads).
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds, and stops early once the
        // condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check carries the step's name, so a timeout says what it was waiting for.
        assertTrue(what, condition.getAsBoolean());
    }

    private void awaitRequest(String request) throws InterruptedException {
        // The request must match the recorded "METHOD host path" string exactly.
        await(request, () -> web.received().contains(request));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String wrong(String code) {
        // Returns a six-digit code that always differs from the real one: "000000", or "111111"
        // when the real code is "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void registrationTakesAPhoneNumberItsCodeAndAGoodPassword() throws Exception {
        SMSCodeRegistrationActivity activity = Robolectric.buildActivity(SMSCodeRegistrationActivity.class).setup().get();
        EditText phone = (EditText) activity.findViewById(R.id.text_phone_num);
        View next = activity.findViewById(R.id.btn_next);
        TextView warning = (TextView) activity.findViewById(R.id.text_warning);

        // Ten digits are too short, so next stays disabled.
        phone.setText("1380013800");
        assertFalse(next.isEnabled());
        // Eleven digits that start with 2 are refused with the invalid-phone warning, while
        // 13800138000 later passes.
        phone.setText("23800138000");
        assertFalse(next.isEnabled());
        assertEquals(activity.getString(R.string.str_register_invalid_phone), warning.getText().toString());

        phone.setText("13800138000");
        assertTrue(next.isEnabled());
        next.performClick();
        // Held back until the server answers.
        assertFalse(next.isEnabled());
        // The code field only appears once the server has answered the send request.
        await("code step", () -> activity.findViewById(R.id.text_sms_code) != null);
        String code = web.smsCode("13800138000");
        assertNotNull(code);

        // The server takes the code with the password: a wrong one is refused there.
        ((EditText) activity.findViewById(R.id.text_sms_code)).setText("12345");
        // Five digits keep next disabled, so the code length is checked locally.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        ((EditText) activity.findViewById(R.id.text_sms_code)).setText(wrong(code));
        // A wrong six-digit code passes the local check, and the screen moves on to the password
        // step.
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText password = (EditText) activity.findViewById(R.id.text_password);
        View done = activity.findViewById(R.id.btn_next);
        // "pw1234" is refused as too short, the eight letters "abcdefgh" as too simple, and
        // "pw123456" is accepted.
        password.setText("pw1234");
        assertFalse(done.isEnabled());
        assertEquals(activity.getString(R.string.str_register_password_short), text(activity.getWindow().getDecorView(), R.id.text_tips));
        password.setText("abcdefgh");
        assertFalse(done.isEnabled());
        assertEquals(activity.getString(R.string.str_register_password_simple), text(activity.getWindow().getDecorView(), R.id.text_tips));
        password.setText("pw123456");
        assertTrue(done.isEnabled());
        done.performClick();
        // The wrong code is refused only when it is submitted with the password: the tip shows the
        // failure, done is disabled and no account is stored.
        await("code refused", () -> activity.getString(R.string.str_register_sms_verify_fail)
                .equals(text(activity.getWindow().getDecorView(), R.id.text_tips)));
        assertFalse(done.isEnabled());
        assertEquals(null, SdkServer.password("13800138000"));

        // Back to the code, the right one: registered, then signed in with the new account.
        activity.backToLastWorkFlow();
        ((EditText) activity.findViewById(R.id.text_sms_code)).setText(code);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next is enabled without retyping, so the password step kept "pw123456".
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        activity.findViewById(R.id.btn_next).performClick();
        await("registered", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pw123456", SdkServer.password("13800138000"));
        // The screen finishes after signing in and starts no further activity.
        await("signed in", activity::isFinishing);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    // The page of the last step: the later steps lie on top of the first one.
    private static View top(Activity activity) {
        // The root's last child is the page of the latest step, because each later step is added
        // on top of the first.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.root);
        return root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void passwordResetTakesARegisteredNumberItsCodeAndAGoodPassword() throws Exception {
        SdkServer.addUser(7, "13900139000", "oldpass99", "老王");
        SMSCodeModifyPasswordActivity activity = Robolectric.buildActivity(SMSCodeModifyPasswordActivity.class).setup().get();
        EditText phone = (EditText) activity.findViewById(R.id.phone_number);
        View next = activity.findViewById(R.id.next_step);
        TextView error = (TextView) activity.findViewById(R.id.tips_tv);

        phone.setText("23800138000");
        assertFalse(next.isEnabled());
        assertEquals(activity.getString(R.string.input_illegal_phone_number), error.getText().toString());

        phone.setText("13900139000");
        assertTrue(next.isEnabled());
        next.performClick();
        awaitRequest("POST account.example /mobile/pwd/sms");
        await("code step", () -> top(activity).findViewById(R.id.sms_code) != null);
        String code = web.smsCode("13900139000");

        // A wrong code is refused by the server while the new password is being typed.
        ((EditText) top(activity).findViewById(R.id.sms_code)).setText(wrong(code));
        top(activity).findViewById(R.id.next_step).performClick();
        // Unlike registration, the reset screen checks the code while already on the password
        // page, so the wait needs both the page and the refusal tip.
        await("code refused", () -> top(activity).findViewById(R.id.new_password) != null
                && activity.getString(R.string.sms_code_not_available).equals(text(top(activity), R.id.tips_tv)));
        ((EditText) top(activity).findViewById(R.id.new_password)).setText("newpass77");
        // A refused code keeps next disabled even with a good password.
        assertFalse(top(activity).findViewById(R.id.next_step).isEnabled());

        activity.onBackPressed();
        ((EditText) top(activity).findViewById(R.id.sms_code)).setText(code);
        top(activity).findViewById(R.id.next_step).performClick();
        // The verify count reaches 2: one for the wrong code and one for the right one.
        await("code taken", () -> Collections.frequency(web.received(), "POST account.example /mobile/pwd/verify") == 2);
        View page = top(activity);
        EditText password = (EditText) page.findViewById(R.id.new_password);
        password.setText("pw1234");
        assertEquals(activity.getString(R.string.password_too_short), text(page, R.id.tips_tv));
        password.setText("abcdefgh");
        assertEquals(activity.getString(R.string.simple_password), text(page, R.id.tips_tv));
        assertFalse(page.findViewById(R.id.next_step).isEnabled());
        // Twenty-one characters are refused as too long, while the nine characters of "newpass77"
        // are accepted.
        password.setText("newpass77newpass77new");
        assertEquals(activity.getString(R.string.password_too_long), text(page, R.id.tips_tv));
        assertFalse(page.findViewById(R.id.next_step).isEnabled());
        password.setText("newpass77");
        assertTrue(page.findViewById(R.id.next_step).isEnabled());
        page.findViewById(R.id.next_step).performClick();
        await("password changed", () -> "newpass77".equals(SdkServer.password("13900139000")));
    }
}

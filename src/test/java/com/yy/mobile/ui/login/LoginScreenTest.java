/*
 * Drives LoginActivity and the auth core from CoreManager2 against SdkServer's account list. The
 * first test clears any session, resets the server and registers alice. It then tries an empty, a
 * wrong and the right password in that order, checking the login state, tip, toast and finishing
 * after each. AccountKept is an application that seeds the server and writes alice's saved account
 * into the AccountInfo preferences before the app's own start. The second test runs under it,
 * checks the automatic login, then favourites a channel and finds it in 我的收藏.
 */
package com.yy.mobile.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.channel.ChannelScreenTest;
import com.yy.mobile.ui.profile.personal.FavorChannelFragment;
import com.yy.mobile.ui.profile.personal.MyfavorActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The login screen against the protocol SDK's sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class, ShadowImSdk.class})
public class LoginScreenTest {

    @Test
    public void aNameAndPasswordLogInAnEmptyFieldOrAWrongPasswordDoNot() {
        // The auth core outlives a single test, so a session an earlier one left is closed here
        // and the first check can expect NotLogin.
        IAuthCore auth = CoreManager2.getAuthCore();
        if (auth.isLogined()) {
            auth.logout();
        }
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = (EditText) activity.findViewById(R.id.input_login_userid);
        EditText password = (EditText) activity.findViewById(R.id.input_login_password);
        TextView tip = (TextView) activity.findViewById(R.id.text_password_tip);
        TextView login = (TextView) activity.findViewById(R.id.text_account_tip);

        // An empty password is refused on the screen; nothing goes out.
        account.setText("alice");
        // The refusal is shown without idling the looper, and the state is still NotLogin.
        login.performClick();
        assertEquals(activity.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
        assertEquals(IAuthCore.LoginState.NotLogin, auth.getLoginState());

        password.setText("wrong");
        login.performClick();
        // Idling runs the main-looper work that the click queued, after which the state reads
        // Failed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IAuthCore.LoginState.Failed, auth.getLoginState());
        // After the wrong password the tip shows the text of that resource, and the activity stays
        // open for another try.
        assertEquals(activity.getString(2131034272), tip.getText().toString());
        assertFalse(activity.isFinishing());

        password.setText("secret1");
        login.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auth.isLogined());
        // The id is the one that addUser registered for alice.
        assertEquals(1001, auth.getUserId());
        assertEquals(activity.getString(R.string.str_login_success), ShadowToast.getTextOfLatestToast());
        // Back to the screen that asked for the login.
        assertTrue(activity.isFinishing());
        // Logs out so later tests do not start signed in.
        auth.logout();
    }

    /**
     * The device as the last run left it: alice logged in, so the app kept her account (name and
     * SHA-1 password, as the auth core stores it). Then the app's own start.
     */
    public static class AccountKept extends ChannelScreenTest.App {
        @Override
        public void onCreate() {
            // The seeding is done before super.onCreate, which comes last, so the app's own start
            // finds both the account on the server and the stored credentials.
            SdkServer.reset();
            SdkServer.addUser(1001, "alice", "secret1", "Alice");
            // Channel 100 with sub-channel 101 is the one the second test opens; its favourites
            // row later reads "5000".
            SdkServer.addChannel(100, 5000, 101);
            try {
                // %040x pads the unsigned value of the 20-byte digest to 40 hex digits, so a
                // digest starting with byte 0x0a gives "0a…" and not "a…".
                String sha1 = String.format("%040x", new BigInteger(1,
                        MessageDigest.getInstance("SHA-1").digest("secret1".getBytes("UTF-8"))));
                // commit writes at once, so the values are stored before super.onCreate reads
                // them.
                getSharedPreferences("AccountInfo", MODE_PRIVATE).edit().putLong("userId", 1001)
                        .putString("name", "alice").putString("encryptedPassword", sha1)
                        .putString("loginType", "Passport").commit();
            } catch (Exception e) {
                // Turns the checked digest and encoding exceptions into a failure of the test's
                // setup.
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    @Test
    @Config(application = AccountKept.class)
    public void theNextStartLogsTheKeptAccountInByItselfAndKeepsItsFavourites() throws Exception {
        // Lets the login started at the app's start finish before the auth state is read.
        shadowOf(Looper.getMainLooper()).idle();
        IAuthCore auth = CoreManager2.getAuthCore();
        assertTrue(auth.isLogined());
        assertEquals(1001, auth.getUserId());

        // 收藏 in a channel, then 我的收藏 lists it
        ChannelActivity channel = ChannelScreenTest.open(100, 101);
        channel.findViewById(R.id.btn_more).performClick();
        // The menu is the latest popup that the application shadow has recorded.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_hmt_option1).performClick();
        // Lets the favourite request finish before the list is opened.
        ChannelScreenTest.idle();
        MyfavorActivity mine = Robolectric.buildActivity(MyfavorActivity.class).setup().get();
        View favourites = ChannelScreenTest.fragment(mine, FavorChannelFragment.class);
        // The favourites list fills asynchronously, so this waits for a row before comparing.
        ChannelScreenTest.until(() -> !ChannelScreenTest.rows(favourites, R.id.tv_playing_channle_name).isEmpty());
        assertEquals(Arrays.asList("5000"), ChannelScreenTest.rows(favourites, R.id.tv_playing_channle_name));
        // Logs out so the kept session does not carry over to later tests.
        auth.logout();
    }
}

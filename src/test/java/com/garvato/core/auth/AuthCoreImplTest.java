/*
 * Drives AuthCoreImpl's login flow without the native SDK: the test plants a ProtoEventHandler as
 * AppLauncher's bus and a uid of 42 in LoginInfoCache by reflection, then delivers LoginResp
 * answers as event 10001. A registered IAuthClient records state changes and callbacks, so each
 * assert checks both their order and content. The tests cover password, third-party and
 * stored-account logins, refused answers, logout and what is kept for the next start.
 */
package com.garvato.core.auth;

import android.os.Looper;

import com.bratevik.login.LoginInfoCache;
import com.bratevik.protocol.LoginResp;
import com.yy.mobile.ProtoEventHandler;
import com.yy.mobile.app.AppContext;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.bootstrap.AppLauncher;
import com.garvato.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The SDK's native library can't load on the JVM; instrumenting its package passes loadLibrary over.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.bratevik.jni"})
public class AuthCoreImplTest {

    final List<String> calls = new ArrayList<String>();
    ProtoEventHandler bus;
    AuthCoreImpl core;

    final IAuthClient client = new AbstractAuthClient() {
        @Override
        public void onLoginStateChange(IAuthCore.LoginState state) {
            calls.add(state.name());
        }

        @Override
        public void onLoginSucceed(long uid) {
            calls.add("succeed " + uid);
        }

        @Override
        public void onLoginFail(CoreError error, IAuthCore.ThirdType type) {
            calls.add("fail " + error.errorCode + " " + type);
        }

        @Override
        public void onLogout() {
            calls.add("logout");
        }
    };

    // Sets a private field by reflection; a null target sets a static field.
    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Before
    public void setUp() throws Exception {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // The bus AppLauncher.start would join to the SDK, and the uid the SDK keeps after a login.
        bus = new ProtoEventHandler();
        setField(AppLauncher.class, null, "coreBridge", bus);
        setField(LoginInfoCache.class, LoginInfoCache.getInstance(), "uid", 42);
        core = new AuthCoreImpl();
        CoreManager2.registerClient(IAuthClient.class, client);
    }

    // Removes the recorder and the core's own registrations so no stray callbacks reach later
    // tests.
    @After
    public void tearDown() {
        CoreManager2.unregisterClient(IAuthClient.class, client);
        CoreManager2.unregisterAllClients(core);
    }

    // Sends a login answer with the given code as bus event 10001 and runs the main looper, so the
    // core's handling and the client callbacks have happened before the asserts.
    private void answer(int code) {
        LoginResp resp = new LoginResp();
        resp.code = code;
        bus.sendEvent(10001, resp);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoginAnswerLogsInRemembersTheAccountAndLogoutForgetsIt() {
        // An answer with no login of ours on its way changes nothing.
        answer(200);
        assertEquals("[]", calls.toString());

        core.login("alice", "secret1", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Invisible);
        // The state turns to Logining at once, before any answer arrives.
        assertEquals(IAuthCore.LoginState.Logining, core.getLoginState());
        answer(200);
        // The uid reported is the one planted in LoginInfoCache.
        assertEquals("[Logining, Logined, succeed 42]", calls.toString());
        assertTrue(core.isLogined());
        assertEquals(42, core.getUserId());

        // The typed password went out encrypted, and that is what is kept for the next start.
        AccountInfo stored = new AccountStore().loadAccount();
        assertEquals("alice", stored.name);
        assertEquals(42, stored.userId);
        // The stored password is 40 characters long rather than the typed text, and the last login
        // account holds the same value.
        assertEquals(40, stored.encryptedPassword.length());
        assertEquals(UserInfo.OnlineState.Invisible, stored.onlineState);
        assertEquals(stored.encryptedPassword, core.getLastLoginAccount().encryptedPassword);

        calls.clear();
        core.logout();
        // Logout reports NotLogin before onLogout, resets the uid to 0 and keeps alice as the last
        // logged-out account.
        assertEquals("[NotLogin, logout]", calls.toString());
        assertEquals(0, core.getUserId());
        assertEquals("alice", core.getLastLogoutAccount().name);
        // Nothing is left for autoLogin.
        calls.clear();
        core.autoLogin();
        // With no stored account, autoLogin fires no callback at all.
        assertEquals("[]", calls.toString());
    }

    @Test
    public void aRefusedLoginFailsWithTheThirdPartyOfTheAccount() {
        core.login("bob", "wrong-pw", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        answer(401);
        // A 401 answer to a passport login fails with error 2000 and ThirdType None, and leaves
        // the uid at 0.
        assertEquals("[Logining, Failed, fail 2000 None]", calls.toString());
        assertFalse(core.isLogined());
        assertEquals(0, core.getUserId());

        calls.clear();
        core.thirdPartyLogin("qq_user", "info", "token", IAuthCore.ThirdType.QQ);
        answer(403);
        // A 403 answer to a QQ login fails with error 2001 and reports QQ.
        assertEquals("[Logining, Failed, fail 2001 QQ]", calls.toString());

        // A stored account logs in again with its stored password as it is.
        calls.clear();
        AccountInfo account = new AccountInfo();
        account.name = "carol";
        account.encryptedPassword = "stored-hash";
        account.loginType = IAuthCore.LoginType.Passport;
        account.iconUrl = "http://icon.example/carol.png";
        // relogin sends the stored password unchanged and keeps the account's other fields, such
        // as iconUrl, in the last login account.
        core.relogin(account);
        answer(200);
        assertEquals("[Logining, Logined, succeed 42]", calls.toString());
        assertEquals("stored-hash", core.getLastLoginAccount().encryptedPassword);
        assertEquals("http://icon.example/carol.png", core.getLastLoginAccount().iconUrl);
    }
}

/*
 * Runs the cores' HTTP jobs end to end against a local WebServer that the app's HTTP client is
 * pointed at, and checks the client callbacks they end in. listen registers a dynamic-proxy client
 * that keeps the argument arrays of one named method in got. await pumps the main looper until a
 * condition holds, because the answers come back asynchronously. setUp re-initialises CoreManager2
 * and resets the server before each test, and tearDown unregisters every proxy it made. The crash
 * test also reads the crash preferences and the reports the server received.
 */
package com.garvato.standin.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ICoreClient;
import com.garvato.core.live.IHomeClient;
import com.garvato.core.live.ILiveCoreService;
import com.garvato.core.live.gson.FollowModule;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.PayService;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.push.ShadowNativeHelper;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.crash.CrashPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The cores' HTTP jobs against the web stand-in on loopback, the app's HTTP client pointed at it
 * as the start does (with the other stand-ins behind the cores CoreManager2.init creates).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowImSdk.class, ShadowNativeHelper.class, ShadowYYSdk.class})
public class HttpCoresTest {

    // Each entry holds the raw arguments of one recorded call, read by position, such as [0] for
    // the result code.
    final List<Object[]> got = new ArrayList<>();
    final List<ICoreClient> clients = new ArrayList<>();
    // One shared server instance for all tests, reset in setUp.
    final WebServer web = WebServer.get();

    // A client of the given kind whose calls of the named method are kept.
    <T extends ICoreClient> void listen(Class<T> type, String method) {
        // Object methods are answered here so that registering and unregistering can compare and
        // hash the proxy: equals and hashCode go by identity, and toString gives the interface
        // name.
        T client = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            // Only the named method is recorded; every other callback returns null, which suits
            // void callbacks only.
            if (m.getName().equals(method)) {
                got.add(args);
            }
            return null;
        }));
        CoreManager2.registerClient(type, client);
        clients.add(client);
    }

    // Runs the main looper until the answer has come back over HTTP.
    static void await(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds, about five seconds; sleeping before each idle lets the answer be
        // posted to the looper first.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test with a timeout if the condition never became true.
        assertTrue(done.call());
    }

    @Before
    public void setUp() {
        CoreManager2.init(RuntimeEnvironment.getApplication());
        web.reset();
        web.pointApp();
    }

    @After
    public void tearDown() {
        for (ICoreClient client : clients) {
            CoreManager2.unregisterAllClients(client);
        }
    }

    @Test
    public void theHomePageListIsLoadedAndAnHttpErrorReportsFailure() throws Exception {
        // A follow module with one room, and one with none, which the home page drops.
        web.putData("/mobile/home/info", "[{\"id\":1,\"templateId\":5,\"moduleName\":\"关注\","
                + "\"liveList\":[{\"liveId\":77,\"liveName\":\"room\",\"sid\":100,\"ssid\":101,\"users\":3}]},"
                + "{\"id\":2,\"templateId\":20002,\"liveList\":[]}]");
        listen(IHomeClient.class, "onGetHomeInfo");
        ILiveCoreService live = CoreManager.getCore(ILiveCoreService.class);

        // Becoming visible starts the load; the refresh flag in got.get(0)[2] is true for this
        // one.
        live.setVisible(true);
        await(() -> got.size() == 1);
        assertEquals(0, got.get(0)[0]);
        List<?> modules = (List<?>) got.get(0)[1];
        assertEquals(1, modules.size());
        FollowModule follow = (FollowModule) modules.get(0);
        assertEquals("关注", follow.moduleName);
        assertEquals(100, follow.liveList.get(0).sid);
        assertEquals(true, got.get(0)[2]);

        // From here the path answers 503, and hiding the page starts another load that must report
        // -1, null and refresh false.
        web.fail("/mobile/home/info", 503);
        live.setVisible(false);
        await(() -> got.size() == 2);
        assertEquals(-1, got.get(1)[0]);
        assertNull(got.get(1)[1]);
        assertEquals(false, got.get(1)[2]);
        // The server log holds entries of the form "METHOD host path"; this one confirms a GET
        // went to the live data host.
        assertTrue(web.received().contains("GET data.live.example /mobile/home/info"));
    }

    @Test
    public void thePayGatewayAnswersAnOrderUnpaid() throws Exception {
        listen(IPayClient.class, "onVerifyOrder");
        CoreManager.getCore(PayService.class).verifyOrder("order-1");
        await(() -> got.size() == 1);
        // CODE_PENDING: the order is not paid
        assertEquals(-2, got.get(0)[0]);
        assertEquals("order-1", got.get(0)[1]);
        assertEquals("unpaid", got.get(0)[2]);
    }

    @Test
    public void aCrashReportAnsweredOkIsNotSentAgain() throws Exception {
        String crash = "IllegalStateException: crashed";
        // sent counts server reports whose crash field contains the message; kept looks for a
        // crash-prefixed preference holding it.
        Callable<Long> sent = () -> web.reports().stream().filter(r -> String.valueOf(r.get("crash")).contains(crash)).count();
        Callable<Boolean> kept = () -> CrashPreferences.getInstance().getAll().entrySet().stream()
                .anyMatch(e -> e.getKey().startsWith("crash-") && String.valueOf(e.getValue()).contains(crash));
        // A crash is caught and kept; the next start sends it, and once answered OK it is dropped.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crashed"));
        assertTrue(kept.call());
        // A second init acts as the next start: it sends the kept report, and once the report is
        // answered OK it is removed from the preferences.
        CoreManager2.init(RuntimeEnvironment.getApplication());
        await(() -> sent.call() == 1 && !kept.call());
        // The start after does not send it again.
        CoreManager2.init(RuntimeEnvironment.getApplication());
        // A fixed wait and one looper run give any repeat send a chance to arrive before the count
        // is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, (long) sent.call());
    }
}

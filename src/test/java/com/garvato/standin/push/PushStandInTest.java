/*
 * Checks the push path from the push server through PushService to the app. A registered app
 * receives a token and pushed payloads through PushMgr's broadcast actions, and with the full
 * application a pushed JSON message becomes a notification whose tap leads to MyChatActivity. Both
 * tests reset the PushServer singleton, bind a PushService created by Robolectric, and wait until
 * app id 1 is registered before pushing.
 */
package com.garvato.standin.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.garvato.standin.http.WebServer;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.im.MyChatActivity;
import com.yy.pushsvc.BroadcastAction;
import com.yy.pushsvc.IPushSvc;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The push service against the push server stand-in: the device is logged in and given a token,
 * the app registers, and a message pushed to it reaches the app's push listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowImSdk.class, ShadowNativeHelper.class, ShadowYYSdk.class})
public class PushStandInTest {

    // Pumps the main looper in 10 ms steps, up to 500 rounds, until done holds, then fails if it
    // still does not.
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void theDeviceGetsATokenAndAPushedMessageReachesTheApp() throws Exception {
        PushServer.get().reset();
        List<String> got = new ArrayList<>();
        // getInstace is the method's actual name. The listener records tokens and payloads as
        // UTF-8 text, with pushed messages prefixed by the uid.
        PushMgr.getInstace().addBroadcastAction(new BroadcastAction() {
            @Override
            public void onPushMsgReceived(long uid, byte[] payload) {
                got.add(uid + " " + new String(payload, StandardCharsets.UTF_8));
            }

            @Override
            public void onTokenReceived(byte[] token) {
                got.add("token " + new String(token, StandardCharsets.UTF_8));
            }
        });

        PushService service = Robolectric.buildService(PushService.class).create().get();
        // Binds with the service's action and calls appRegister(1) through the generated interface
        // stub, as a client app would.
        IPushSvc.Stub.asInterface(service.onBind(new Intent("com.yy.pushsvc.IPushSvc"))).appRegister(1);
        // Registration reaches the server asynchronously, so the push waits for it.
        await(() -> PushServer.get().registeredApps().contains(1));

        PushServer.get().push(1, 42, "你有新消息");
        await(() -> got.contains("42 你有新消息"));
        // The token must be the first thing recorded, ahead of the message.
        assertTrue(got.toString(), got.get(0).startsWith("token token-"));
        // The message is delivered exactly once.
        assertEquals(1, got.stream().filter(s -> s.startsWith("42 ")).count());
    }

    /**
     * The app's start binds the push service by its action in the app's own package; the host
     * creates the service that intent resolves to and connects it, as a phone does. A message
     * pushed to the app shows as a notification, whose tap opens 我的消息.
     */
    @Test
    @Config(application = GarvaToApp.class)
    public void theAppStartsThePushServiceAndAPushBecomesANotificationThatOpensMyMessages() throws Exception {
        PushServer.get().reset();
        Application app = RuntimeEnvironment.getApplication();
        // The app's start has already started the service by this action; the test picks that
        // intent out of the recorded started services.
        Intent bound = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> "com.yy.pushsvc.IPushSvc".equals(i.getAction())).findFirst().get();
        assertEquals(app.getPackageName(), bound.getPackage());
        // The intent is limited to the app's own package and must resolve to PushService.
        assertEquals(PushService.class.getName(), app.getPackageManager().resolveService(bound, 0).serviceInfo.name);
        PushService service = Robolectric.buildService(PushService.class, bound).create().get();
        // Hands the created service's binder to the app's first bound connection, as the system
        // would on a phone.
        shadowOf(app).getBoundServiceConnections().get(0)
                .onServiceConnected(new ComponentName(app, PushService.class), service.onBind(bound));
        await(() -> PushServer.get().registeredApps().contains(1));

        // Points the app's HTTP client at the local WebServer before MainActivity is set up.
        WebServer.get().pointApp();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pushes to app 1 for uid 1001 a JSON payload with a skiplink, a title and a content line.
        PushServer.get().push(1, 1001, "{\"skiplink\":\"garvato://IM/Message\",\"title\":\"新消息\",\"content\":\"Bob: 你好\"}");
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        // Exactly one notification must appear, with the payload's content as its text.
        await(() -> shadowOf(notices).size() == 1);
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("Bob: 你好", shadowOf(notice).getContentText().toString());

        // Delivers the notification's saved intent to MainActivity as a new intent; the activity
        // it then starts must resolve to MyChatActivity.
        main.newIntent(shadowOf(notice.contentIntent).getSavedIntent());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }
}

package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.setting.ISettingCore;
import com.garvato.standin.http.WebServer;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.channel.ChannelScreenTest;
import com.yy.pushsvc.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The push switch of the settings screen turns push messages off in the setting core, which the
 * screen confirms, and the screen shows the choice when opened again; turned on, the push service
 * starts again. Logging out asks first: 取消 keeps the user logged in, 确定 logs out and closes
 * the screen. 关于's update check offers a newer version, which 立即更新 downloads and installs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class, ShadowImSdk.class})
public class SettingActivityTest {

    @Test
    public void pushMessagesAreTurnedOffStayOffAndTurnOnAgain() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton push = (CompoundButton) activity.findViewById(R.id.setting_mobpush_btn);
        // Push messages start on.
        assertTrue(push.isChecked());

        push.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CoreManager.getCore(ISettingCore.class).getPushStatus());
        assertEquals(activity.getString(R.string.close_push_notify), ShadowToast.getTextOfLatestToast());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton pushAgain = (CompoundButton) again.findViewById(R.id.setting_mobpush_btn);
        assertFalse(pushAgain.isChecked());

        // On again: the push service is started again.
        pushAgain.performClick();
        assertEquals(0, CoreManager.getCore(ISettingCore.class).getPushStatus());
        List<Intent> started = shadowOf(again).getAllStartedServices();
        assertEquals(PushService.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    /** The button of the latest dialog that shows this label. */
    private static View button(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.btn_ok, R.id.btn_cancel}) {
            TextView view = (TextView) dialog.getWindow().findViewById(id);
            if (label.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void logoutAsksAndOnlyOkLogsOut() {
        ChannelScreenTest.signIn();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.setting_logout_btn);

        logout.performClick();
        button("取消").performClick();
        ChannelScreenTest.idle();
        assertTrue(CoreManager2.getAuthCore().isLogined());
        assertFalse(activity.isFinishing());

        logout.performClick();
        button("确定").performClick();
        ChannelScreenTest.idle();
        assertFalse(CoreManager2.getAuthCore().isLogined());
        assertTrue(activity.isFinishing());
    }

    /** The web stand-in offers version 9.0.0, noted 新版本, with its apk. */
    static void offerVersion9() {
        WebServer web = WebServer.get();
        web.pointApp();
        web.putNewestVersion("{\"name\":\"garvato\",\"cdnList\":[\"cdn.example\"],\"updateInfo\":\"/up/info\"}");
        web.putFile("cdn.example", "/up/info", "{\"ver\":\"9.0.0\",\"note\":\"新版本\",\"apkUrl\":\"/up/9.apk\"}");
        web.putFile("cdn.example", "/up/9.apk", "the apk");
    }

    /**
     * 关于 → check update: the web stand-in offers a newer version; 立即更新 downloads its apk
     * and starts the install.
     */
    @Test
    public void updateNowDownloadsTheOfferedApkAndStartsItsInstall() throws Exception {
        offerVersion9();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup items = (ViewGroup) settings.findViewById(R.id.setting_item_group);
        items.getChildAt(items.getChildCount() - 1).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        about.findViewById(R.id.tv_act_about_check_version).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView note = (TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.message);
        assertEquals("新版本", note.getText().toString());
        button(about.getString(R.string.update_updatebtn)).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer, another app, reads the private apk through the uri that it is granted.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content", install.getData().getScheme());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
            assertEquals("the apk", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /**
     * A forced update (the check MainActivity runs when the server demands one) offers to quit the
     * app or to update; 立即更新 downloads and installs.
     */
    @Test
    public void aForcedUpdateOffersQuitOrUpdateNow() throws Exception {
        offerVersion9();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.checkForceUpdate();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's positive button quits the app.
        assertEquals("退出", ((TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_ok)).getText().toString());
        button(about.getString(R.string.update_updatebtn)).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}

package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.setting.ISettingCore;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.channel.ChannelScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The push switch of the settings screen turns push messages off in the setting core, which the
 * screen confirms, and the screen shows the choice when opened again. Logging out asks first:
 * 取消 keeps the user logged in, 确定 logs out and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class, ShadowImSdk.class})
public class SettingActivityTest {

    @Test
    public void pushMessagesAreTurnedOffAndStayOff() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton push = (CompoundButton) activity.findViewById(R.id.setting_mobpush_btn);
        // Push messages start on.
        assertTrue(push.isChecked());

        push.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CoreManager.getCore(ISettingCore.class).getPushStatus());
        assertEquals(activity.getString(R.string.close_push_notify), ShadowToast.getTextOfLatestToast());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.setting_mobpush_btn)).isChecked());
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
}

package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import com.garvato.core.CoreManager;
import com.garvato.core.setting.ISettingCore;
import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The push switch of the settings screen turns push messages off in the setting core, which the
 * screen confirms, and the screen shows the choice when opened again.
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
}

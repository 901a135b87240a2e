package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.garvato.core.CoreManager;
import com.garvato.core.Env;
import com.garvato.core.setting.ISettingCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings through the screens: the push switch turns push messages off and on in the setting
 * core, which the screen confirms; the environment screen takes the chosen radio buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class SettingActivityTest {

    @Test
    public void pushSwitchAndEnvironmentChoicesTakeEffect() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton push = (CompoundButton) activity.findViewById(R.id.setting_mobpush_btn);
        ISettingCore core = CoreManager.getCore(ISettingCore.class);
        // Push messages start on.
        assertEquals(true, push.isChecked());

        push.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, core.getPushStatus());
        assertEquals(activity.getString(R.string.close_push_notify), ShadowToast.getTextOfLatestToast());

        push.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, core.getPushStatus());
        assertEquals(activity.getString(R.string.open_push_notify), ShadowToast.getTextOfLatestToast());

        EnvSettingActivity env = Robolectric.buildActivity(EnvSettingActivity.class).setup().get();
        env.findViewById(R.id.uri_dev_rb).performClick();
        env.findViewById(R.id.svc_product_rb).performClick();
        assertEquals(Env.UriSetting.Dev, env.mUriSetting);
        assertEquals(Env.SvcSetting.Product, env.mSvcSetting);
        assertEquals("15013", ((android.widget.EditText) env.findViewById(R.id.svc_type_et)).getText().toString());
    }
}

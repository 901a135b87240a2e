/*
 * Signs in, opens the main screen, switches to the profile tab and taps the message entry. It then
 * resolves the intent that was started through the package manager, so the test passes only if
 * that intent maps to MyChatActivity as declared in the app's manifest.
 */
package com.yy.mobile.ui.profile.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.channel.ChannelScreenTest;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.im.MyChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的 → 消息 opens 我的消息, an activity the app declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class ProfileMessagesTest {

    @Test
    public void myMessagesOpensFromTheProfileTab() {
        ChannelScreenTest.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.profile_radio_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.profile_message).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // resolveActivity returns null when no declared activity matches, and the field access
        // then throws.
        assertEquals(MyChatActivity.class.getName(),
                main.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }
}

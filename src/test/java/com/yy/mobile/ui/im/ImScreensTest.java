package com.yy.mobile.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class ImScreensTest {

    @Test
    public void systemMessagesAreListed() throws Exception {
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.system_message_list);
        assertEquals(0, list.getAdapter().getCount());
        MyChatActivity chat = Robolectric.buildActivity(MyChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

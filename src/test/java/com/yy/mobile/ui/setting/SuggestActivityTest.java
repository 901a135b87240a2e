/*
 * Drives the feedback flow end to end under Robolectric. The settings screen's 意见反馈 row is
 * clicked, and the intent it starts builds SuggestActivity. The typed text is submitted, and the
 * test polls until the screen finishes before checking what the WebServer recorded.
 */
package com.yy.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garvato.standin.http.WebServer;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * 设置 → 意见反馈: the text typed is posted (multipart, with the log zip) to the feedback service,
 * and the screen closes once it is taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class SuggestActivityTest {

    @Test
    public void theFeedbackTextReachesTheService() throws Exception {
        WebServer web = WebServer.get();
        // Reset comes before any screen is built, so the single report asserted at the end can
        // only come from this submit.
        web.reset();
        web.pointApp();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        setting.getWindow().getDecorView().findViewsWithText(found, "意见反馈", View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        // The text search finds the label itself, so the walk climbs through its parents until it
        // reaches the view that owns the click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();

        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ((EditText) suggest.findViewById(R.id.api_uri)).setText("直播间的声音\n有回声");
        suggest.findViewById(R.id.submit).performClick();
        // Each pass sleeps 10 ms and then runs the main looper so posted results land. It stops
        // once the screen is finishing, or after 500 passes (about 5 s).
        for (int i = 0; i < 500 && !suggest.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(suggest.isFinishing());
        assertEquals(1, web.reports().size());
        // The newline typed between the two phrases arrives as a single space.
        assertEquals("直播间的声音 有回声", web.reports().get(0).get("feedback"));
    }
}

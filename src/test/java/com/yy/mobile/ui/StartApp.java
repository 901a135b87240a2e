package com.yy.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.garvato.standin.http.WebServer;
import com.yy.mobile.GarvaToApp;

import java.util.concurrent.TimeUnit;

/**
 * The start (README: mvn -B -q test -DstartOnly=true -Dtest=StartApp). Robolectric is the host: it
 * builds the app's Application (the manifest's GarvaToApp; robolectric.properties gives the unit
 * tests a plain one), the launcher asks the package manager for the launch activity and shows
 * it, and whatever activity the app starts next is shown in turn. On a first start the splash shows
 * its guide pages: like a user, the launcher pages to the last one and taps its button. Each screen
 * is printed: the activity, then its visible views and their texts. The servers are the stand-ins
 * (stubs/com/garvato/standin, registered in this package's robolectric.properties); the web one
 * is given the home page's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The servers' side, played by the stand-ins: the home page's list on the web stand-in.
        WebServer web = WebServer.get();
        web.pointApp();
        // The data is put in before the launch so the home page's first request finds it.
        web.putData("/mobile/home/info", "[{\"id\":1,\"templateId\":5,\"moduleName\":\"推荐\","
                + "\"liveList\":[{\"liveId\":77,\"liveName\":\"晚间歌会\",\"sid\":100,\"ssid\":101,\"users\":3},"
                + "{\"liveId\":78,\"liveName\":\"聊天室\",\"sid\":200,\"ssid\":201,\"users\":5}]}]");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(launch);

        // The guide pager shows only on a first start. Otherwise find returns null and this step
        // is skipped.
        ViewPager guide = find(screen.getWindow().getDecorView(), ViewPager.class);
        if (guide != null) {
            // Jumps without animation to the last page. The button tapped is the first visible
            // Button depth first, so a visible button earlier in the tree would be tapped instead.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            find(screen.getWindow().getDecorView(), Button.class).performClick();
        }
        // Two seconds of main-looper time let posts delayed up to that long run before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // getNextStartedActivity gives null if nothing was started, and show then fails on the
        // null intent.
        Activity main = show(shadowOf(app).getNextStartedActivity());
        assertEquals("com.yy.mobile.ui.home.MainActivity", main.getClass().getName());
    }

    private static Activity show(Intent intent) throws Exception {
        // asSubclass throws if the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what the lifecycle posted before the screen is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n== " + type.getName());
        print(activity.getWindow().getDecorView(), "");
        return activity;
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are left out, together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Views without an id print no name. An id found in no resource table throws and is
        // printed without a name too.
        if (view.getId() > 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                id = "";
            }
        }
        // Empty texts are not printed.
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The first visible view of the given type, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
        // A hidden view hides its children, so the search does not go into it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

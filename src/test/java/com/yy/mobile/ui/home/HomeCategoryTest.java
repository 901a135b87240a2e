/*
 * Tests the home screen's category navigation with Robolectric. setUp points the app at the local
 * WebServer and serves a nav list with two outer tabs and one inner 游戏 menu with two sub tabs, and
 * each sub tab's dataCode gets one live list. The first test opens OtherLiveContainerActivity
 * straight from a hand-built LiveTabInfo and checks which lives each sub tab loads. The second
 * waits for MainActivity's drop-down to show 游戏 from the served list and checks the intent its tap
 * starts, and the third checks that the title bar's action view opens the subscription drawer.
 */
package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.standin.http.WebServer;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The home screen's category buttons and subscription drawer, and a category's page of lives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class HomeCategoryTest {

    @Before
    public void setUp() {
        // pointApp runs in setUp, before any activity is built, so the screens' first requests
        // reach the data put below.
        WebServer web = WebServer.get();
        web.pointApp();
        // Two outer tabs: an outer list equal to the default one (首页 alone) is not taken.
        web.putData("/mobile/nav/list", "{\"outer\":[{\"id\":-1,\"tabName\":\"首页\",\"actionUrl\":\"\"},"
                + "{\"id\":5,\"tabName\":\"娱乐\",\"dataCode\":\"ent\",\"subDataCode\":\"all\",\"actionUrl\":\"garvato://LiveCenter/Nav/5\"}],"
                + "\"inner\":[{\"id\":12,\"templateId\":3,\"tabName\":\"游戏\",\"actionUrl\":\"garvato://LiveCenter/Nav/New/12\","
                + "\"subTabs\":[{\"id\":121,\"tabName\":\"英雄\",\"dataCode\":\"hero\",\"subDataCode\":\"all\"},"
                + "{\"id\":122,\"tabName\":\"棋牌\",\"dataCode\":\"chess\",\"subDataCode\":\"all\"}]}]}");
        // Each list is keyed by a sub tab's dataCode, matching the subTabs served above and those
        // that tab() builds in the first test.
        web.putLiveList("hero", "[{\"liveId\":1,\"liveName\":\"英雄夜战\",\"sid\":100,\"ssid\":101,\"users\":3}]");
        web.putLiveList("chess", "[{\"liveId\":2,\"liveName\":\"象棋残局\",\"sid\":200,\"ssid\":201,\"users\":5}]");
    }

    @Test
    public void theCategoryPageLoadsItsFirstTabAndATappedTab() throws Exception {
        // Mirrors the served inner menu: id 12 with sub tabs 121 (hero) and 122 (chess). Callers
        // add to subTabs directly, so a new LiveTabInfo must already hold that list.
        LiveTabInfo game = tab(12, "游戏", null);
        game.subTabs.add(tab(121, "英雄", "hero"));
        game.subTabs.add(tab(122, "棋牌", "chess"));
        Intent intent = new Intent().putExtra(OtherLiveContainerActivity.MENU_INFO, game);
        Activity page = Robolectric.buildActivity(OtherLiveContainerActivity.class, intent).setup().get();
        // The first sub tab's live appears without any tap.
        await(() -> shownTexts(page.getWindow().getDecorView()).contains("英雄夜战"));

        // The second tab's live is not yet among the shown texts.
        assertFalse(shownTexts(page.getWindow().getDecorView()).contains("象棋残局"));
        // The tabs sit in the first child of pst_sub_tabs, so child 1 is the second sub tab, 棋牌.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.pst_sub_tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        await(() -> shownTexts(page.getWindow().getDecorView()).contains("象棋残局"));
    }

    @Test
    public void aDropDownButtonOpensItsMenusPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drop-down's buttons come from the served nav list, so this waits until find sees a
        // 游戏 view under toprl1.
        await(() -> find(main, "游戏") != null);
        main.findViewById(R.id.correct_time).performClick();
        // Each 300 ms idle lets the delayed work that the clicks post run before the next step.
        idle(300);
        find(main, "游戏").performClick();
        idle(300);

        // The tap starts OtherLiveContainerActivity, and its MENU_INFO extra carries the tapped
        // menu as a parcelled LiveTabInfo.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherLiveContainerActivity.class.getName(), opened.getComponent().getClassName());
        LiveTabInfo menu = opened.getParcelableExtra(OtherLiveContainerActivity.MENU_INFO);
        assertEquals("游戏", menu.tabName);
    }

    @Test
    public void theTitlesMoreButtonOpensTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that MainActivity's setup posted before the title bar is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((SimpleTitleBar) main.findViewById(R.id.titlebar)).getActionView().performClick();
        assertTrue(SubManager.getInstance().getSubFragment(main).subsIsOpen);
    }

    /**
     * Every tab gets subDataCode "all", as in the served nav data.
     */
    private static LiveTabInfo tab(int id, String name, String dataCode) {
        LiveTabInfo tab = new LiveTabInfo();
        tab.id = id;
        tab.tabName = name;
        tab.dataCode = dataCode;
        tab.subDataCode = "all";
        return tab;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the web stand-in's answers have done their part. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 300 rounds, each of 10 ms real sleep and 50 ms of looper time: about 3 s of wall
        // time and 15 s of looper clock. The sleep gives HTTP answers time to arrive, and the idle
        // runs the callbacks they post.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            idle(50);
        }
        // Checked once more, so a timeout fails here instead of returning quietly.
        assertTrue(done.call());
    }

    /** The texts of the shown text views under the view. */
    private static ArrayList<String> shownTexts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped with all its children, so both INVISIBLE and GONE
        // texts are left out.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            // The instanceof test in the condition ends the loop at once for views that are not
            // groups.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The drop-down's button with this text, or null. */
    private static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The search is limited to toprl1, so views with the same text elsewhere on the screen are
        // not returned.
        activity.findViewById(R.id.toprl1).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}

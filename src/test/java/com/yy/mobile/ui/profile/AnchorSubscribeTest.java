package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.sdk.SdkServer;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.channel.ChannelScreenTest;
import com.yy.mobile.ui.profile.anchor.AnchorInfoActivity;
import com.yy.mobile.ui.profile.subscribe.SubscribeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * An anchor's page: opening it asks the subscribe service whether the user follows the anchor; the
 * follow button follows, the more menu's "取消关注" (once confirmed) unfollows, and the service
 * keeps what was done: the page's counts and 我的关注 show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class AnchorSubscribeTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AnchorInfoActivity open() {
        // setup() runs the page through create, start and resume; the idle afterwards lets the
        // follow-state query answer before the caller asserts.
        AnchorInfoActivity page = Robolectric.buildActivity(AnchorInfoActivity.class,
                new Intent().putExtra("anchorId", 2002L)).setup().get();
        idle();
        return page;
    }

    private static boolean follows(AnchorInfoActivity page) {
        // The two views must differ in visibility, so a page showing both or hiding both fails
        // here instead of being read as "not following".
        assertTrue(page.findViewById(R.id.care).getVisibility() != page.findViewById(R.id.cared).getVisibility());
        return page.findViewById(R.id.cared).getVisibility() == View.VISIBLE;
    }

    /** The view under the root that shows this text. */
    private static View withText(View view, String text) {
        // Depth-first and pre-order with an exact text match: the first matching view in child
        // order wins, and null comes back when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view runs zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAnchorIsFollowedAndUnfollowed() throws Exception {
        IAuthCore auth = CoreManager2.getAuthCore();
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        SdkServer.addUser(2002, "bob", "secret2", "Bob");
        auth.login("alice", "secret1", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        idle();
        assertTrue(auth.isLogined());

        AnchorInfoActivity page = open();
        // The stage name is the display name given to user 2002 above.
        assertEquals("Bob", ((TextView) page.findViewById(R.id.tv_user_stagename)).getText().toString());
        assertFalse(follows(page));
        page.findViewById(R.id.care).performClick();
        // Without this idle the follow request's answer would not yet have switched the visible
        // views.
        idle();
        assertTrue(follows(page));
        // The service keeps it: the page opened again shows it, with Bob's fan and Alice one of them.
        page = open();
        assertTrue(follows(page));
        // Alice is the only user, so following leaves Bob with exactly one fan.
        assertEquals("粉丝数\n1", ((TextView) page.findViewById(R.id.cared)).getText().toString());
        assertEquals("TA的关注  0", ((TextView) page.findViewById(R.id.anchor_cares_count)).getText().toString());
        assertEquals("暂未开播", ((TextView) page.findViewById(R.id.anchor_live)).getText().toString());
        // 我的关注 lists him.
        SubscribeActivity mine = Robolectric.buildActivity(SubscribeActivity.class,
                new Intent().putExtra(SubscribeActivity.EXTRA_UID, 1001L)).setup().get();
        idle();
        // 1001 is Alice's id, so the list holds her follows, which must be exactly Bob.
        assertEquals(Arrays.asList("Bob"), ChannelScreenTest.rows(mine.findViewById(R.id.subscribe_list), R.id.item_nickname));

        // More menu, "取消关注", then the dialog's unfollow button (its negative one).
        Field more = AnchorInfoActivity.class.getDeclaredField("more");
        // The menu view sits in a private field, so it is reached by reflection; renaming the
        // field makes getDeclaredField throw.
        more.setAccessible(true);
        ((View) more.get(page)).performClick();
        // If the menu has no view with this exact text, withText returns null and the click
        // throws.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消关注").performClick();
        // Read after the menu click, so the latest dialog is the confirmation and not the menu.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.getWindow().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertFalse(follows(page));
        // A new page asks the service again, proving the unfollow was kept and not only shown.
        assertFalse(follows(open()));
        // The idle lets the logout's callbacks run inside this test.
        auth.logout();
        idle();
    }
}

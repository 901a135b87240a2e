/*
 * Seeds SdkServer with two users and two of Bob's videos, signs Alice in and subscribes her to
 * Bob, all before MainActivity exists. It then opens the 神曲 tab and waits for the tab's three list
 * pages to load. fragment finds those pages inside ShenquFragment's child manager, and rows
 * renders each adapter row to read its texts.
 */
package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.sdk.SdkServer;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's 神曲 tab: its hot, latest and my follows' lists come from the shenqu service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class ShenquTabTest {

    @Test
    public void theListsShowTheServersVideos() throws Exception {
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        SdkServer.addUser(1002, "bob", "secret2", "Bob");
        SdkServer.addVideo(7, 1002, "七号", "好歌", "http://video.example/7.mp4");
        SdkServer.addVideo(8, 1002, "八号", "新歌", "http://video.example/8.mp4");
        // Login comes before subscribe, and each is followed by idle so its result is delivered
        // before the next step and before the screen reads the service.
        CoreManager2.getAuthCore().login("alice", "secret1", IAuthCore.LoginType.Passport,
                UserInfo.OnlineState.Online);
        ShenquDisplayTest.idle();
        CoreManager2.getCore(ISubscribeCore.class).subscribe(1002);
        ShenquDisplayTest.idle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shenqu_radio_btn).performClick();
        ShenquDisplayTest.idle();
        ShenquHotListFragment hot = fragment(main, ShenquHotListFragment.class);
        ShenquLatestListFragment latest = fragment(main, ShenquLatestListFragment.class);
        MyGodFragment mine = fragment(main, MyGodFragment.class);
        // The lists fill asynchronously, so await polls until all three adapters hold both videos,
        // or fails after its 300 tries.
        ShenquDisplayTest.await(() -> hot.mAdapter.getCount() == 2 && latest.mAdapter.getCount() == 2
                && mine.mAdapter.getCount() == 2);
        // The newest first (hot: the most watched first, and none is watched yet).
        assertEquals(Arrays.asList("新歌 Bob", "好歌 Bob"), rows(hot.mAdapter, R.id.song_name, R.id.anchor_nick));
        assertEquals(Arrays.asList("新歌 Bob", "好歌 Bob"),
                rows(latest.mAdapter, R.id.shenqu_detail_item_title, R.id.shenqu_detail_item_author));
        // Video 8 was added after video 7, so it heads the follows list too.
        assertEquals(8, mine.mAdapter.getDetails().get(0).resId.longValue());
        // Bob, followed, had videos Alice's list had not shown yet: the tab is flagged.
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_publish_flag).getVisibility());
    }

    /** A page of the video tab; the pages belong to ShenquFragment's own manager. */
    static <T> T fragment(MainActivity main, Class<T> type) {
        // Only ShenquFragment's child manager is searched, and the first fragment of the wanted
        // type wins. If none is found, null comes back, and the failure then shows up as a
        // NullPointerException inside the await rather than here.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ShenquFragment) {
                for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(fragment)) {
                        return type.cast(fragment);
                    }
                }
            }
        }
        return null;
    }

    /** Each row's two texts, drawn by the adapter. */
    static List<String> rows(BaseAdapter adapter, int first, int second) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row each time; the throwaway
            // FrameLayout serves only as the parent for layout params.
            View row = adapter.getView(i, null, new FrameLayout(RuntimeEnvironment.getApplication()));
            // The two texts are joined by one space, giving entries such as "新歌 Bob".
            texts.add(((TextView) row.findViewById(first)).getText() + " " + ((TextView) row.findViewById(second)).getText());
        }
        return texts;
    }
}

package com.yy.mobile.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.channel.ChannelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The search results screen: a word goes to the search service through the protocol SDK (the SDK
 * stand-in answers from the channels and users it holds); the channels found are listed and open
 * at their sub channel, with none found the screen says so; a number opens that channel instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class, ShadowImSdk.class})
public class SearchResultActivityTest {

    @Before
    public void setUp() {
        // Reset before each test, so channels seeded in one test are never found in another.
        SdkServer.reset();
    }

    private static SearchResultActivity search(String key) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.KEY_WORD, key);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, start).setup().get();
        // idleFor moves the paused looper's clock six seconds ahead, so tasks posted with delays
        // inside that span also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return activity;
    }

    @Test
    public void aWordListsTheChannelsNamedSoAndWhereAUserSoNamedSits() {
        // Only the first channel's name contains the word; the second matches only because the
        // user 小歌手 enters it at 1100/1101; 聊天室 matches neither, which gives the two results
        // asserted.
        SdkServer.addChannel(1001, 2001);
        SdkServer.describeChannel(1001, "歌手之家", 0, 0);
        SdkServer.addChannel(1100, 2100, 1101);
        SdkServer.describeChannel(1100, "夜猫子", 0, 0);
        SdkServer.addChannel(1200, 2200);
        SdkServer.describeChannel(1200, "聊天室", 0, 0);
        SdkServer.addUser(50, "u50", "pw", "小歌手");
        SdkServer.enter(50, 1100, 1101);

        SearchResultActivity activity = search("歌手");
        assertEquals(View.GONE, activity.findViewById(R.id.search_noreason).getVisibility());
        ListView results = (ListView) activity.findViewById(R.id.results);
        assertEquals(2, results.getAdapter().getCount());
        View second = results.getAdapter().getView(1, null, results);
        // The second row is the channel found through its user, and it shows 2100, the second
        // number given to addChannel for it.
        assertEquals("2100", ((TextView) second.findViewById(R.id.sr_cid)).getText().toString());

        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1100L, next.getLongExtra("channel_sid", 0));
        // The row opens the channel at the sub channel where the matching user sits.
        assertEquals(1101L, next.getLongExtra("channel_ssid", 0));
    }

    @Test
    public void aWordFindingNothingSaysSoAndANumberOpensItsChannel() {
        // No channel matches: the screen tells it found nothing for that word.
        SearchResultActivity activity = search("歌手");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_noreason).getVisibility());
        String tips = ((TextView) activity.findViewById(R.id.nosearch_tips)).getText().toString();
        assertTrue(tips, tips.startsWith("没有找到") && tips.contains("歌手"));
        assertEquals(0, ((ListView) activity.findViewById(R.id.results)).getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.search_input)).setText("12345");
        activity.findViewById(R.id.search_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        // The number is used as the channel sid directly, with no search in between.
        assertEquals(12345L, next.getLongExtra("channel_sid", 0));
    }
}

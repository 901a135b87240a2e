/*
 * Opens the search panel from the home title bar's left view, with the SDK and IM shadows in
 * place. It checks that a blank query starts nothing and that a padded word is trimmed, sent to
 * SearchResultActivity under KEY_WORD and put first in the visible history list.
 */
package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvato.standin.im.ShadowImSdk;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.search.SearchResultActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search panel of the home screen, opened from its title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class, ShadowImSdk.class})
public class HomeSearchTest {

    @Test
    public void aWordIsKeptInTheHistoryAndOpensTheResultsABlankOneDoesNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs MainActivity's posted setup before the title bar is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((SimpleTitleBar) main.findViewById(R.id.titlebar)).getLeftView().performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.search).getVisibility());
        EditText input = (EditText) main.findViewById(R.id.search_input);

        // Spaces alone start no activity, so getNextStartedActivity returns null.
        input.setText("   ");
        main.findViewById(R.id.search_btn).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The surrounding spaces are dropped: the extra and the history entry are both "歌手".
        input.setText(" 歌手 ");
        main.findViewById(R.id.search_btn).performClick();
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("歌手", results.getStringExtra(SearchResultActivity.KEY_WORD));
        ListView history = (ListView) main.findViewById(R.id.search_his_list);
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_his_area).getVisibility());
        // The word just searched is item 0 of the history adapter.
        assertEquals("歌手", history.getAdapter().getItem(0));
    }
}

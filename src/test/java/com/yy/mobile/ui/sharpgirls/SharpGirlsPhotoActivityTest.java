/*
 * Checks that a PhotoView route handled by RouteRegistry starts SharpGirlsPhotoActivity with the
 * album JSON. The test then builds that screen from the started intent and pages its ViewPager.
 * After each page change the main looper is run, so the page listener has refreshed the index
 * label, name, love count and heart before they are read.
 */
package com.yy.mobile.ui.sharpgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.utils.rest.RouteRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An album link a page opens ("yymobile://1931/PhotoView/<album json>") starts the photo screen at
 * the album's default photo; paging moves the index label, the name and the love controls along.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class SharpGirlsPhotoActivityTest {

    @Test
    public void albumOpensAtItsDefaultPhotoAndPages() {
        // defaultPhoto is a zero-based index, so 1 selects the second photo. The pager starts at
        // item 1, and the label reads "2 / 3": the index plus one, over three photos.
        String album = "{\"defaultPhoto\":1,\"photos\":["
                + "{\"imgUrl\":\"/sdcard/a.jpg\",\"imgName\":\"春\",\"loveCount\":3,\"loveAction\":\"http://love.example/do?id=1\"},"
                + "{\"imgUrl\":\"/sdcard/b.jpg\",\"imgName\":\"夏\",\"loveCount\":7,\"loveAction\":\"http://love.example/do?id=2\",\"hasLoved\":true},"
                + "{\"imgUrl\":\"/sdcard/c.jpg\",\"imgName\":\"秋\",\"loveCount\":0}]}";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Uri.encode keeps the JSON's quotes, braces and slashes inside one path segment of the
        // route.
        RouteRegistry.getInstance().handleUri(host, "yymobile://1931/PhotoView/" + Uri.encode(album), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SharpGirlsPhotoActivity.class.getName(), started.getComponent().getClassName());

        // The route only records a started intent; building the activity from it is what runs
        // onCreate with the album.
        SharpGirlsPhotoActivity photos = Robolectric.buildActivity(SharpGirlsPhotoActivity.class, started).setup().get();
        TextView index = (TextView) photos.findViewById(R.id.photo_index);
        TextView name = (TextView) photos.findViewById(R.id.share_content);
        TextView loves = (TextView) photos.findViewById(R.id.love_count);
        assertEquals(1, photos.mPager.getCurrentItem());
        assertEquals("2 / 3", index.getText().toString());
        assertEquals("夏", name.getText().toString());
        assertEquals("7", loves.getText().toString());
        // The second photo has hasLoved set to true, so its heart uses the itxslove drawable; the
        // first photo lacks it and shows itsalove when paged back to.
        assertEquals(R.drawable.garvato_play_pics_itxslove, shadowOf(photos.mLove.getDrawable()).getCreatedFromResId());

        // Next page: a photo without a love action hides the heart and its count.
        photos.mPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 / 3", index.getText().toString());
        assertEquals("秋", name.getText().toString());
        assertEquals(View.INVISIBLE, photos.mLove.getVisibility());
        assertEquals(View.INVISIBLE, loves.getVisibility());

        // Back to the first: not loved yet, the heart shows empty again.
        photos.mPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 / 3", index.getText().toString());
        // Paging back shows the first photo's own loveCount of 3, so the count follows the current
        // page rather than the last one shown.
        assertEquals("3", loves.getText().toString());
        assertEquals(View.VISIBLE, photos.mLove.getVisibility());
        assertEquals(R.drawable.garvato_play_pics_itsalove, shadowOf(photos.mLove.getDrawable()).getCreatedFromResId());
    }
}

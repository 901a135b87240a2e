/*
 * Reads the photo list and start position from the launching intent, hands the photos to a
 * ViewPager adapter, and wires the download and share buttons to listeners that are given this
 * activity.
 */
package com.yy.mobile.ui.profile.photo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pages through the photos its opener passes (a JSON array of {"pUrl": url}), starting at the
 * given position.
 */
public class PhotoPagerActivity extends BaseActivity {
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_viewpager);
        JSONArray photos;
        try {
            String extra = getIntent().getStringExtra(EXTRA_PHOTOS);
            // A missing extra and text that fails to parse as JSON both end in an empty array, so
            // the pager still gets an adapter.
            photos = extra != null ? new JSONArray(extra) : new JSONArray();
        } catch (JSONException e) {
            photos = new JSONArray();
        }
        pager.setAdapter(new PhotoPagerAdapter(this, photos));
        // false jumps to the page without the scroll animation; with no position extra the first
        // photo opens.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        findViewById(R.id.photo_download_btn).setOnClickListener(new PhotoPagerActivityDownloadListener(this));
        findViewById(R.id.photo_share_btn).setOnClickListener(new PhotoPagerActivityShareListener(this));
    }
}

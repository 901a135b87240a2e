package com.yy.mobile.ui.profile.photo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pages through photos given in EXTRA_PHOTOS as a JSON array of {"pUrl": url} items; without the
 * extra the pager is empty.
 */
public class PhotoPagerActivity extends BaseActivity {
    public static final String EXTRA_PHOTOS = "extra_photos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        JSONArray photos = new JSONArray();
        String json = getIntent().getStringExtra(EXTRA_PHOTOS);
        if (json != null) {
            try {
                photos = new JSONArray(json);
            } catch (JSONException e) {
                Logger2.error(this, e);
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.photo_viewpager);
        pager.setAdapter(new PhotoPagerAdapter(this, photos));
        findViewById(R.id.photo_download_btn).setOnClickListener(new PhotoPagerActivityDownloadListener(this));
        findViewById(R.id.photo_share_btn).setOnClickListener(new PhotoPagerActivityShareListener(this));
    }
}

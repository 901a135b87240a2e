package com.yy.mobile.ui.profile.photo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;

import org.json.JSONArray;

/**
 * Pages through photos; its only opener (PhotoItemClickListener) passes none, so the pager is empty.
 */
public class PhotoPagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_viewpager);
        // The adapter gets an empty JSONArray, so the pager has no pages. The download and share
        // buttons are still wired below.
        pager.setAdapter(new PhotoPagerAdapter(this, new JSONArray()));
        findViewById(R.id.photo_download_btn).setOnClickListener(new PhotoPagerActivityDownloadListener(this));
        findViewById(R.id.photo_share_btn).setOnClickListener(new PhotoPagerActivityShareListener(this));
    }
}

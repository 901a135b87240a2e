/*
 * Startup screen that branches on a stored first-use flag. The first launch shows a swipeable
 * guide of four images, clears the flag at once, and waits for the begin button on the last page.
 * Later launches show a static background and logo, then post StartMainTask to a main-thread
 * handler, which opens the main screen after 1000 ms. Both paths end with Navigator.toMain
 * followed by finish.
 */
package com.yy.mobile.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

	private RecycleImageView mSplashBg;
	private RecycleImageView mSplashLogo;
	/**
	 * Preference key; a missing value reads as true, so a fresh install takes the first-use path.
	 */
	private static String SPLASH_FIRST_USE = "splash_first_use";

	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!isTaskRoot()) {
			getIntent().getData();
		}

		boolean isFirst = PreferenceHelper.getInstance().getBoolean(SPLASH_FIRST_USE, true);

		if (isFirst) {
			setContentView(R.layout.activity_splash_firstuse);
			initFirstUse();
			// The flag is cleared as soon as the guide is set up, so the guide appears only once
			// even if the user leaves before tapping begin.
			PreferenceHelper.getInstance().putBoolean(SPLASH_FIRST_USE, false);
		} else {
			setContentView(R.layout.activity_splash);
			initSplashView();
			mainHandler.postDelayed(startMainTask, 1000);
		}
	}

	private ViewPager mViewPager;
	private SplashViewPagerAdapter mAdapter;
	Button begin;
	RecycleImageView logo;
	private List<View> mLists = new ArrayList<View>();
	/**
	 * Guide page images in order; the last image is shown center-cropped, and its page is the one
	 * that reveals the begin button.
	 */
	private Integer[] img_ids = new Integer[] { R.drawable.splash_first_1,
			R.drawable.splash_first_2, R.drawable.splash_first_3,
			R.drawable.splash_firstuse_def };

	private void initFirstUse() {
		mViewPager = (ViewPager) findViewById(R.id.view_pager_new);
		begin = (Button) findViewById(R.id.begin);
		logo = (RecycleImageView) findViewById(R.id.index_logo_splash);
		for (int i = 0; i < img_ids.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setImageResource(img_ids[i]);
			if (i == img_ids.length - 1) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			mLists.add(imageView);
		}

		mAdapter = new SplashViewPagerAdapter(mLists);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				int num = arg0;
				// Index 3 is the last of the four pages and the only one on which the begin button
				// and the logo are visible.
				if (num == 3) {
					begin.setVisibility(View.VISIBLE);
					logo.setVisibility(View.VISIBLE);
				} else {
					begin.setVisibility(View.GONE);
					logo.setVisibility(View.GONE);
				}
			}
		});
		begin.setOnClickListener(new BeginClickListener(this));

	}

	private void initSplashView() {
		mSplashBg = (RecycleImageView) findViewById(R.id.splash_bg);
		mSplashLogo = (RecycleImageView) findViewById(R.id.bottom_logo);

		mSplashBg.setImageResource(R.drawable.splash_firstuse_def);
		mSplashLogo.setImageResource(R.drawable.splashing_logo);
	}

	/**
	 * Created when the activity is constructed, so it already exists when onCreate posts it.
	 */
	private Runnable startMainTask = new StartMainTask(this);

	class SplashViewPagerAdapter extends PagerAdapter {

		private List<View> pages;

		public SplashViewPagerAdapter(List pages) {
			this.pages = pages;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		/**
		 * Pages are views built ahead of time, so each view serves as its own page key, and
		 * isViewFromObject checks it by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

}

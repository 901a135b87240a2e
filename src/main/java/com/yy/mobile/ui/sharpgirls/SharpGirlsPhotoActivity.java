/*
 * Shows the photos of a PhotoAlbum passed in the SHARP_PHOTO_INFO extra as a swipeable pager of
 * zoomable PhotoViews. The pager opens at the album's defaultPhoto, or at the index restored from
 * saved state. Each page change refreshes the caption, the "position / total" counter, the love
 * count and the love button's visibility and icon. The share, download, love and back clicks are
 * handled by separate listener classes that receive this activity. ShareSDK is initialised with
 * this activity in onCreate.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.ShareSDKModel;
import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.photoView.PhotoView;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.live.gson.PhotoAlbum;
import com.garvato.core.live.gson.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class SharpGirlsPhotoActivity extends BaseActivity {
    public static final String SHARP_PHOTO_INFO = "SHARP_PHOTO_INFO";
    public static final String SHARP_PHOTO_INDEX = "SHARP_PHOTO_INDEX";
    /**
     * Page to open first; it is read from the album or from saved state and written back in
     * onSaveInstanceState.
     */
    private int mIndex = 0;
    ViewPager mPager;
    ImageView mCurrentView;
    PhotoAlbum mPackInfo;

    /**
     * Backing list for ImageAdapter, filled once from the album in onCreate.
     */
    List<PhotoInfo> mInfos = new ArrayList<PhotoInfo>();
    TextView mShareContent;
    TextView mLoveCount;
    TextView mPhotoIndex;
    private View mTools;
    private View mTitle;
    private View mShare, mDownload;
    private View mBack;
    ImageView mLove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDKModel.getInstance().init(this);
        setContentView(R.layout.activity_sprit_photo);
        Intent intent = getIntent();
        if (intent != null) {
            mPackInfo = intent.getParcelableExtra(SHARP_PHOTO_INFO);
            mIndex = mPackInfo.defaultPhoto;
        }

        // Saved state takes precedence over the intent, both for the album and for the start index
        // (default 0).
        if (savedInstanceState != null) {
            mPackInfo = savedInstanceState.getParcelable(SHARP_PHOTO_INFO);
            mIndex = savedInstanceState.getInt(SHARP_PHOTO_INDEX, 0);
        }
        mShare = findViewById(R.id.sharp_share_photo);
        mShare.setOnClickListener(mShareListener);
        mDownload = findViewById(R.id.sharp_download_photo);
        mDownload.setOnClickListener(mDownloadListener);
        mLove = (ImageView) findViewById(R.id.sharp_loved_photo);
        mLove.setOnClickListener(mLoveListener);
        mTitle = findViewById(R.id.title_root);
        mTools = findViewById(R.id.photo_tools);
        mBack = findViewById(R.id.sharp_home_back);
        mBack.setOnClickListener(new PhotoCloseClickListener(this));
        mLoveCount = (TextView) findViewById(R.id.love_count);
        mShareContent = (TextView) findViewById(R.id.share_content);
        mPhotoIndex = (TextView) findViewById(R.id.photo_index);
        mPager = (ViewPager) findViewById(R.id.sprit_viewpager);
        mPager.setOnPageChangeListener(mPageListener);
        if (mPackInfo != null) {
            mInfos.addAll(mPackInfo.photos);
            mPager.setAdapter(new ImageAdapter());
            int index = mIndex;
            // An index past the end skips the initial setup, so the pager stays on page 0 with
            // empty labels. For example, defaultPhoto 5 with 3 photos.
            if (index < mInfos.size()) {
                mPager.setCurrentItem(index, false);
                mLoveCount.setText(String.valueOf(mInfos.get(index).loveCount));
                mShareContent.setText(mInfos.get(index).imgName);
                // The counter is 1-based: index 0 of 5 photos reads "1 / 5".
                mPhotoIndex.setText(String.valueOf(index + 1) + " / " + String.valueOf(mInfos.size()));
                // INVISIBLE rather than GONE hides the love controls without shifting the layout,
                // for photos whose loveAction is empty.
                if (CollectionUtils.isEmpty(mInfos.get(index).loveAction)) {
                    mLove.setVisibility(View.INVISIBLE);
                    mLoveCount.setVisibility(View.INVISIBLE);
                } else {
                    mLove.setVisibility(View.VISIBLE);
                    mLoveCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Guards against positions past the list.
            if (mInfos == null || position >= mInfos.size()) {
                return;
            }
            PhotoInfo info = mInfos.get(position);
            mShareContent.setText(info.imgName);
            mPhotoIndex.setText(String.valueOf(position + 1) + " / " + String.valueOf(mInfos.size()));
            mLoveCount.setText(String.valueOf(info.loveCount));
            if (CollectionUtils.isEmpty(info.loveAction)) {
                mLove.setVisibility(View.INVISIBLE);
                mLoveCount.setVisibility(View.INVISIBLE);
            } else {
                mLove.setVisibility(View.VISIBLE);
                mLoveCount.setVisibility(View.VISIBLE);
            }
            // hasLoved selects between the two love icons.
            if (info.hasLoved) {
                mLove.setImageResource(R.drawable.garvato_play_pics_itxslove);
            } else {
                mLove.setImageResource(R.drawable.garvato_play_pics_itsalove);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SHARP_PHOTO_INDEX, mIndex);
        outState.putParcelable(SHARP_PHOTO_INFO, mPackInfo);
    }

    @Override
    protected void onResume() {
        // Re-reads visibility and icon for the current page every time the activity resumes. This
        // also sets the love icon on first display, which onCreate does not do.
        super.onResume();
        if (mInfos != null) {
            int index = mPager.getCurrentItem();
            if (index >= mInfos.size()) {
                return;
            }
            PhotoInfo info = mInfos.get(index);
            if (CollectionUtils.isEmpty(info.loveAction)) {
                mLove.setVisibility(View.INVISIBLE);
                mLoveCount.setVisibility(View.INVISIBLE);
            } else {
                mLove.setVisibility(View.VISIBLE);
                mLoveCount.setVisibility(View.VISIBLE);
            }
            if (info.hasLoved) {
                mLove.setImageResource(R.drawable.garvato_play_pics_itxslove);
            } else {
                mLove.setImageResource(R.drawable.garvato_play_pics_itsalove);
            }
        }
    }

    /**
     * Applies one visibility to both the title bar and the tool bar.
     */
    private void showNav(int visibility) {
        mTitle.setVisibility(visibility);
        mTools.setVisibility(visibility);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) { // drawable 转换成bitmap
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {// 当drawable是BitmapDrawable的时候，可以直接使用getBitmap获得bitmap对象
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else { // 如果是drawable是其他的类型，bitmap需要先创建bitmap对象，然后通过canvas创建
            // Non-bitmap drawables are rendered at their intrinsic size. A drawable reporting no
            // intrinsic size (-1) makes Bitmap.createBitmap throw, since it needs positive
            // dimensions.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * These are field initialisers, so the listeners exist before onCreate assigns them to the
     * views.
     */
    private final View.OnClickListener mShareListener = new PhotoShareClickListener(this);
    private final View.OnClickListener mDownloadListener = new SaveImageClickListener(this);
    private final View.OnClickListener mLoveListener = new SharpGirlsLoveClickListener(this);

    /**
     * Each page is a new PhotoView that is also returned as the page key, so isViewFromObject
     * compares by identity.
     */
    class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mInfos.size();
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @SuppressWarnings("deprecation")
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView view = new PhotoView(SharpGirlsPhotoActivity.this);
            container.addView(view);
            // The stored image URL is percent-decoded before it is given to ImageLoader.
            String url = Uri.decode(mInfos.get(position).imgUrl);
            // placeholder drawable while the photo loads
            ImageLoader.getInstance().displayImage(url, view, ImageConfig.defaultConfig(), 2130837828);
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the view the pager currently treats as primary.
            mCurrentView = (ImageView) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((ImageView) object);
        }
    }
}

/*
 * Takes the photo URL from the intent and first looks the image up in BitmapCache under its local
 * path. A hit is shown directly, and a miss is handed to ImageLoader to draw into the PhotoView.
 * The package-level fields mPhoto, mBitmap and mPhotoUrl are shared with the helper listeners and
 * SavePicTask, which read them later. The title bar's back button finishes the activity, its right
 * button schedules the save, and a scale reset at scale 1 also closes the screen.
 */
package com.yy.mobile.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;

import com.yy.mobile.R;
import com.yy.mobile.image.BitmapCache;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.photoView.PhotoView;
import com.yy.mobile.util.BitmapUtils;

/**
 * Shows a single photo, with a title bar button to save it.
 */
public class PhotoDisplayActivity extends BaseActivity {

    private static final int COLORDRAWABLE_DIMENSION = 1;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public final static String PHOTO_URL = "photoUrl";
    public final static String LOG_TAG = "PhotoDisplayActivity";


    public static final String ALBUM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/yyimage/";

    PhotoView mPhoto;

    /**
     * Set when the image was already in the cache, else by SavePicTask once the loader has cached it;
     * SavePicTask saves this field.
     */
    Bitmap mBitmap;

    private SimpleTitleBar mTitleBar;
    private FrameLayout mContainer;

    private boolean isVisible;

    String mPhotoUrl;

    /**
     * One task instance is reused for every save click, and it works on this activity's fields
     * rather than its own state.
     */
    Runnable downloadPicTask = new SavePicTask(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_photo);

        isVisible = false;

        Intent intent = getIntent();

        mPhotoUrl = intent.getStringExtra(PHOTO_URL);

        // SavePicTask uses this same local path again to read the loader's cached copy.
        String dump = BitmapUtils.toLocalPath(mPhotoUrl);
        mBitmap = BitmapCache.getBitmap(dump, ImageConfig.getCacheConfig());

        // Must run before the image or the listeners are set, because both use the views it looks
        // up.
        initView();

        // On a cache miss the loader fills the view and mBitmap stays null until a save.
        if (mBitmap == null) {
            loadImage();
        } else {
            mPhoto.setImageBitmap(mBitmap);
        }

        initListener();

    }

    public void initView() {
        mPhoto = (PhotoView) findViewById(R.id.display_photo);
        mTitleBar = (SimpleTitleBar) findViewById(R.id.photo_title_bar);
        mContainer = (FrameLayout) findViewById(R.id.show_top_container);
    }

    public void loadImage() {
        ImageLoader.getInstance().displayImage(mPhotoUrl, mPhoto, ImageConfig.getLoadConfig(),R.drawable.loading_default);
    }

    public void initListener() {
        mTitleBar.setLeftButton(R.drawable.img_back, new PhotoBackListener(this));

        mTitleBar.setRightButton(R.drawable.img_setting, new PhotoDownloadListener(this));

        mPhoto.setScaleListener(new ScaleCloseListener(this));
    }

}

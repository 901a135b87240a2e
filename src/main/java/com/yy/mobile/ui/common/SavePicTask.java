/*
 * Saves the displayed photo as a PNG in a saved folder under the app's photo directory and reports
 * the result with a toast. It takes the bitmap from the activity, loading it from the cache file
 * when the activity has none yet.
 */
package com.yy.mobile.ui.common;

import android.widget.Toast;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.image.BitmapCache;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

final class SavePicTask implements Runnable {

    final PhotoDisplayActivity activity;

    SavePicTask(PhotoDisplayActivity activity2) {
        super();
        activity = activity2;
    }

    @Override
    public final void run() {
        File file = new File(AppContext.getInstance().getPhotoDir().getAbsolutePath() + "/saved/");
        if (!file.exists())
            file.mkdir();

        try {
            // A photo loaded from the web is read back from the cache file the loader wrote.
            if (activity.mBitmap == null)
                activity.mBitmap = BitmapCache.getBitmap(BitmapUtils.toLocalPath(activity.mPhotoUrl), ImageConfig.getCacheConfig());

            // Files are named after the current time in milliseconds, for example
            // saved/<millis>.png. Any exception along the way, including one from the cache read,
            // ends in the failure toast and a log line.
            BitmapUtils.saveBitmap(activity.mBitmap, file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            Toast.makeText(activity, "图片保存至" + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "保存失败!", Toast.LENGTH_SHORT).show();
            Logger2.i("PhotoDisplayActivity", "save pic error:" + e.getMessage());
        }
    }

}

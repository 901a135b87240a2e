/*
 * Writes a bitmap to a JPEG file off the main thread and reports the outcome with a toast.
 * doInBackground runs saveBitmap, which builds a timestamped file name, deletes any file already
 * at that path, compresses the bitmap at quality 100 and broadcasts a media-scanner request for
 * the file. Any exception on that path makes the result false. onPostExecute then re-enables the
 * view that SaveImageClickListener disabled before starting the task.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SaveBitmapTask
        extends AsyncTask {
    final SaveImageClickListener clickListener;
    final Bitmap bitmap;
    final View view;

    SaveBitmapTask(SaveImageClickListener saveimageclicklistener, Bitmap bitmap1, View view1) {
        clickListener = saveimageclicklistener;
        bitmap = bitmap1;
        view = view1;
    }

    @Override
    protected final Object doInBackground(Object[] aobj) {
        Boolean flag = saveBitmap();
        return flag;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean) obj;
        super.onPostExecute(boolean1);
        // Re-enabled on success and on failure alike, so the button is usable again once the task
        // reports back.
        view.setEnabled(true);
        if (boolean1.booleanValue()) {
            Toast.makeText(clickListener.activity.getContext(), R.string.str_auto_save_picture_ok, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(clickListener.activity.getContext(), R.string.str_auto_save_picture_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private Boolean saveBitmap() {
        Boolean flag = Boolean.valueOf(true);
        Boolean flag1; 
        try {
            // Quoted parts are literal text, so the name becomes sharp_girl_photo_yy_ followed by
            // date and time digits and .jpg. Two saves within the same second get the same name,
            // and the delete below replaces the earlier file.
            SimpleDateFormat simpledateformat  = new SimpleDateFormat("'yy'_yyyyMMdd_HHmmss.'jpg'");
            clickListener.activity.getContext();
            File file = BitmapUtils.getImageFile((new StringBuilder("sharp_girl_photo_")).append(simpledateformat.format(new Date())).toString());
            if (file.exists())
                file.delete();
            java.io.FileOutputStream fileoutputstream = new FileOutputStream(file);
            Bitmap bitmap1 = bitmap;
            android.graphics.Bitmap.CompressFormat compressformat = android.graphics.Bitmap.CompressFormat.JPEG;
            bitmap1.compress(compressformat, 100, fileoutputstream);
            fileoutputstream.flush();
            fileoutputstream.close();
            // The scanner broadcast asks the media store to index the new file so gallery apps can
            // list it.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(file.getPath())));
            String s = "Orange";
            String s1 = (new StringBuilder("new file url = ")).append(Uri.fromFile(file).toString()).toString();
            Logger2.verbose(s, s1);
            clickListener.activity.sendBroadcast(intent);
            flag1 = flag;
        } catch (Exception exception) {
            flag1 = Boolean.valueOf(false);
        }
        return flag1;
    }
}

/*
 * Click handler that closes a dialog and launches a camera app through the standard image capture
 * intent. It asks that app to write the photo to a fixed temp file, and the result returns to the
 * activity under request code 2002.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

final class CameraTakePhotoClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;

    CameraTakePhotoClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Activity activity = this.activity;
        File file = BitmapUtils.getFile("picture_taker_temp.jpg");
        // Removes any file left by an earlier capture before the camera writes a new one.
        file.delete();
        intent.putExtra("output", Uri.fromFile(file));
        // If no app handles the intent, startActivityForResult throws; that failure is only
        // logged, and the dialog is already gone.
        try {
            this.activity.startActivityForResult(intent, 2002);
        } catch (Exception e) {
            Logger2.debugFormat(this, "takePotoFromCamera fail, %s", e, new Object[0]);
        }
    }
}

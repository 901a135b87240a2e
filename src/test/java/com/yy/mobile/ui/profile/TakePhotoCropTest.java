package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.ui.utils.PictureTakerLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The portrait's "take a photo" item: the camera shoots into the picture taker's file, the crop
 * screen shows it, and confirming hands back the cropped square (the centre of the shorter side).
 */
@RunWith(RobolectricTestRunner.class)
// The cores live on between test classes: they start on the protocol SDK stand-in, as in the others.
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class})
public class TakePhotoCropTest {

    @Test
    public void aCameraShotIsCroppedToTheCentreSquare() throws Exception {
        // What the profile's camera item starts: request 2011, the camera, the crop style.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        PictureTakerLauncher.startPictureTaker(profile, 2011, 1, 3);
        ShadowActivity.IntentForResult toTaker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(2011, toTaker.requestCode);
        PictureTakerActivity taker = Robolectric.buildActivity(PictureTakerActivity.class, toTaker.intent).setup().get();

        // The taker asks the camera to write its shot into a file of its own.
        Intent toCamera = shadowOf(taker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        File shot = new File(((Uri) toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(shot);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(taker).receiveResult(toCamera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        taker.findViewById(R.id.btn_ok).performClick();
        assertTrue(taker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(taker).getResultCode());
        String clip = shadowOf(taker).getResultIntent().getStringExtra(PictureTakerActivity.PORTRAIT_CLIP);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(clip, size);
        // 80% of the shorter side, square.
        assertEquals(240, size.outWidth);
        assertEquals(240, size.outHeight);
    }
}

package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.http.WebServer;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.image.RecyclingBitmapDrawable;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 我的 → the header's portrait → 拍照: the camera shoots into the picture taker's file, the crop
 * screen hands back the cropped square (the centre of the shorter side), which is uploaded and
 * shown, loaded back from the URL the upload answered.
 */
@RunWith(RobolectricTestRunner.class)
// The cores live on between test classes: they start on the protocol SDK stand-in, as in the others.
@Config(application = GarvaToApp.class, shadows = {ShadowYYSdk.class})
public class TakePhotoCropTest {

    @Test
    public void aCameraShotIsCroppedUploadedAndShownAsThePortrait() throws Exception {
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        CoreManager2.getAuthCore().login("alice", "secret1", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        WebServer.get().reset();
        WebServer.get().pointApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.profile_radio_btn).performClick();
        // Idling runs the tab switch, so the profile page and its header portrait exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView portrait = (ImageView) main.findViewById(R.id.com_head_img);
        portrait.performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "拍照", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The request is kept: its intent is what the taker's result is handed back under.
        ShadowActivity.IntentForResult toTaker = shadowOf(main).getNextStartedActivityForResult();
        PictureTakerActivity taker = Robolectric.buildActivity(PictureTakerActivity.class, toTaker.intent).setup().get();

        // The taker asks the camera to write its shot into a file of its own.
        Intent toCamera = shadowOf(taker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        // The shot goes to the file the taker named in EXTRA_OUTPUT, not into the result intent.
        File shot = new File(((Uri) toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 400 × 300 shot: the shorter side is 300, so the crop is 0.8 × 300 = 240 square.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(shot);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The data is null because the camera wrote to the file; the taker must read the file, not
        // the intent.
        shadowOf(taker).receiveResult(toCamera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        taker.findViewById(R.id.btn_ok).performClick();
        assertTrue(taker.isFinishing());
        // Robolectric delivers no result by itself, so the taker's result code and intent are
        // handed to main here.
        shadowOf(main).receiveResult(toTaker.intent, shadowOf(taker).getResultCode(), shadowOf(taker).getResultIntent());
        // 80% of the shorter side, square, back from the server.
        for (int i = 0; i < 500 && !(portrait.getDrawable() instanceof RecyclingBitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((RecyclingBitmapDrawable) portrait.getDrawable()).getBitmap();
        // 240 = 80% of the shorter side, 300.
        assertEquals(240, shown.getWidth());
        assertEquals(240, shown.getHeight());
    }
}

/*
 * Walks a single-photo pick through three screens under Robolectric, with the Media provider
 * registered in place of the device's media store. The page's FILE_SELECTOR request opens a menu
 * dialog, whose album item starts SharpAlbumPickActivity. An album tap starts
 * SharpPhotoPickActivity for a result, and confirming there fills IPhotoCore. Each next screen is
 * built from the intent the previous activity's shadow recorded, and the result is handed back by
 * hand, so the steps run in the order the app would run them.
 */
package com.yy.mobile.ui.sharpgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.sharpgirl.IPhotoCore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * A page asks for one picture (fileSelector); the menu leads to the device's albums, then to the
 * album's photos: a tap picks a photo, a second pick past the limit is refused, confirming hands
 * the pick to the photo core and closes both pickers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class PhotoPickTest {

    /** The device's media store: one album, "相机", of two photos. */
    public static final class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        /**
         * Answers by the caller's projection: a query asking for BUCKET_ID is taken as the album
         * list, and any other as the photo list for the bucket named in args[0]. Row values are
         * positional, so each row needs as many values as the projection has columns, or
         * MatrixCursor.addRow throws. The album row's 2 is the count later shown as "(2)".
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (Arrays.asList(columns).contains(MediaStore.Images.Media.BUCKET_ID)) {
                cursor.addRow(new Object[] {1, "相机", "b1", 2, "/sdcard/DCIM/a.jpg"});
            } else if ("b1".equals(args[0])) {
                cursor.addRow(new Object[] {1, "/sdcard/DCIM/a.jpg", 0});
                cursor.addRow(new Object[] {2, "/sdcard/DCIM/b.jpg", 0});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickOnePhotoFromAnAlbum() throws Exception {
        // Registered under the "media" authority, which MediaStore's content URIs use, so the
        // pickers' queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        Intent open = new Intent().putExtra(SharpGirlsActivity.LOAD_URL, "http://sharp.example/upload.html");
        SharpGirlsActivity page = Robolectric.buildActivity(SharpGirlsActivity.class, open).setup().get();
        // count 1 is the pick limit: it shows up as "0/1" in the title and is what the toast
        // enforces on the second pick.
        page.mWebview.getApiChanel().postSharpGirlsInfo(SharpGirlsInfo.Type.FILE_SELECTOR,
                new JSONObject("{\"count\":1,\"url\":\"\",\"uid\":\"5\",\"hash\":\"h\"}"), null);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.menu_album).performClick();

        SharpAlbumPickActivity albums = Robolectric.buildActivity(SharpAlbumPickActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView albumList = (ListView) albums.findViewById(R.id.list);
        // Runs the main looper so the album query's result is bound to the list before its rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("相机", ((TextView) albumList.getChildAt(0).findViewById(R.id.sharpgirl_album_title)).getText().toString());
        assertEquals("(2)", ((TextView) albumList.getChildAt(0).findViewById(R.id.sharpgirl_album_count)).getText().toString());
        albumList.performItemClick(albumList.getChildAt(0), 0, 0);

        ShadowActivity.IntentForResult request = shadowOf(albums).getNextStartedActivityForResult();
        SharpPhotoPickActivity photos = Robolectric.buildActivity(SharpPhotoPickActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView grid = (ListView) photos.findViewById(R.id.list);
        TextView count = (TextView) photos.findViewById(R.id.tv_title);
        // A grid row holds up to three photos; with only two in the album, the row's third
        // container stays invisible.
        View row = grid.getChildAt(0);
        assertEquals("0/1", count.getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.sharpgirl_third_container).getVisibility());

        // The first container holds b.jpg, the photo the core ends up with on confirm.
        row.findViewById(R.id.sharpgirl_first_container).performClick();
        assertEquals("1/1", count.getText().toString());
        // One picture was asked for: a second pick is taken back with a hint.
        row.findViewById(R.id.sharpgirl_second_container).performClick();
        assertEquals("1/1", count.getText().toString());
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());

        photos.findViewById(R.id.btn_pic_confirm).performClick();
        IPhotoCore core = CoreManager.getCore(IPhotoCore.class);
        // The media store lists the album newest last; the grid shows it newest first.
        assertEquals(1, core.getSelectedPhotos().size());
        assertEquals("/sdcard/DCIM/b.jpg", core.getSelectedPhotos().get(0).imagePath);
        assertTrue(core.isUploading());
        assertTrue(photos.isFinishing());
        // Confirming sets result code 2004 and finishes the photo screen.
        assertEquals(2004, shadowOf(photos).getResultCode());

        // The album screen closes only once this result reaches it, and Robolectric does not
        // deliver results between separately built activities by itself.
        shadowOf(albums).receiveResult(request.intent, 2004, shadowOf(photos).getResultIntent());
        assertTrue(albums.isFinishing());
    }
}

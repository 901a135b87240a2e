/*
 * Checks BitmapCache eviction and bitmap recycling, and ImageLoader loading into a
 * RecycleImageView. The cache is sized in bytes, and each test drawable holds 400 bytes, so an
 * 800-byte cache holds two. Load results reach the view through the main looper, which
 * waitForDrawable drains while polling the view.
 */
package com.yy.mobile.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private RecyclingBitmapDrawable drawable() {
        // 10x10 ARGB_8888: 400 bytes
        return new RecyclingBitmapDrawable(app.getResources(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void cacheHitsEvictsBySizeAndRecyclesOnlyUnshownBitmaps() {
        // Capacity of 800 bytes, which is two of the 400-byte drawables.
        BitmapCache cache = new BitmapCache(800);
        RecyclingBitmapDrawable a = drawable();
        RecyclingBitmapDrawable b = drawable();
        RecyclingBitmapDrawable c = drawable();
        cache.put("a", a);
        cache.put("b", b);
        // Reading a also makes it the most recently used entry, leaving b as the eldest.
        assertSame(a, cache.get("a"));

        // Over 800 bytes: b, the least recently used, goes and, shown nowhere, is recycled.
        cache.put("c", c);
        assertNull(cache.get("b"));
        assertTrue(b.getBitmap().isRecycled());
        assertSame(a, cache.get("a"));

        // c is evicted next, but a view shows it: recycled only once the view lets it go.
        RecycleImageView view = new RecycleImageView(app);
        view.setImageDrawable(c);
        // The cache holds a and c, and a was read at 748, so c is the eldest when d arrives.
        cache.put("d", drawable());
        assertNull(cache.get("c"));
        assertFalse(c.getBitmap().isRecycled());
        // Once the view drops c, the evicted bitmap is recycled.
        view.setImageDrawable(null);
        assertTrue(c.getBitmap().isRecycled());

        // A cached bitmap recycled elsewhere counts as a miss.
        a.getBitmap().recycle();
        assertNull(cache.get("a"));
    }

    @Test
    public void loadsFileIntoViewAndShowsErrorDrawableOnFailure() throws Exception {
        File file = File.createTempFile("image", ".png");
        FileOutputStream out = new FileOutputStream(file);
        // A 40x20 PNG, so the width of 40 identifies the decoded bitmap.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ImageLoader loader = ImageLoader.getInstance();
        RecycleImageView view = new RecycleImageView(app);
        ImageConfig config = ImageConfig.defaultConfig();
        loader.loadImage(file.getPath(), view, config, 0);
        Drawable loaded = waitForDrawable(view, null);
        assertTrue(loaded instanceof RecyclingBitmapDrawable);
        assertEquals(40, ((BitmapDrawable) loaded).getBitmap().getWidth());
        // The loaded drawable is cached under the same path and config.
        assertSame(loaded, loader.getCachedDrawable(file.getPath(), config));

        // A file that can't be read shows the error drawable.
        BitmapDrawable error = drawable();
        // The decoder would produce a ColorDrawable, but the assertion below expects the error
        // drawable to be shown instead.
        loader.loadImageWithDecoder(file.getPath() + ".missing", view, config, null, error, new ImageDecoder() {
            @Override
            public Drawable decode(byte[] data) {
                return new ColorDrawable();
            }
        });
        assertSame(error, waitForDrawable(view, null));
        file.delete();
    }

    /**
     * Polls up to 500 times at 10 ms intervals while the view still shows old, draining the main
     * looper each time. It returns whatever is showing, which is still old if time runs out.
     */
    private static Drawable waitForDrawable(RecycleImageView view, Drawable old) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == old; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }
}

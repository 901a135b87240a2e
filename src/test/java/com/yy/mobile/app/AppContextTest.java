/*
 * Checks how AppContext.init resolves the relative directories set on it. With no log dir set,
 * getLogDir stays null. With external storage removed, the directories are created under the app's
 * files dir. Once storage is mounted, the same init places them under external storage. It also
 * checks that the application is shared with AppConfig.
 */
package com.yy.mobile.app;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppContextTest {

    @Test
    public void dirsAreMadeUnderTheSdCardOrElseTheFilesDir() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext ctx = AppContext.getInstance();
        ctx.setApplication(app);
        // A null log dir leaves getLogDir() null after init.
        ctx.setLogDir(null);
        ctx.init();
        assertNull(ctx.getLogDir());
        assertSame(app, ctx.getContext());
        // init passes the same application on to AppConfig.
        assertSame(app, AppConfig.getInstance().getContext());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ctx.setLogDir("garvato" + File.separator + "logs");
        ctx.setConfigDir("garvato" + File.separator + "config");
        // Running init again on the singleton recomputes every directory from the current storage
        // state and creates it.
        ctx.init();
        File root = app.getFilesDir();
        assertEquals(new File(root, "garvato/logs"), ctx.getLogDir());
        assertTrue(ctx.getLogDir().isDirectory());
        assertTrue(new File(root, "garvato/config").isDirectory());
        // The photo dir is created even though it was never set.
        assertTrue(ctx.getPhotoDir().isDirectory());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ctx.init();
        root = Environment.getExternalStorageDirectory();
        assertEquals(new File(root, "garvato/logs"), ctx.getLogDir());
        assertTrue(ctx.getLogDir().isDirectory());
        assertTrue(new File(root, "garvato/config").isDirectory());
        // The photo dir lands at garvato/photo under the same root as the configured dirs.
        assertEquals(new File(root, "garvato/photo"), ctx.getPhotoDir());
        // The cache dir stays the app's cache dir regardless of external storage.
        assertEquals(app.getCacheDir(), ctx.getCacheDir());
    }
}

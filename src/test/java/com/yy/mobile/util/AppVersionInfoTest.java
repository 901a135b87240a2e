/*
 * Checks how AppVersionInfo turns the package's versionName and versionCode into a version, with
 * the package data set through Robolectric's package manager shadow. The name is read as
 * major.minor.patch, a missing patch becomes 0, and a "-dev" suffix marks the build as internal
 * and dev while being left out of the printed version. A null name gives 0.0.0. Several entry
 * points must print the same string.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppVersionInfoTest {

    @Test
    public void versionIsReadFromThePackage() {
        Application app = RuntimeEnvironment.getApplication();
        // Changing this PackageInfo changes what the package manager returns to the code under
        // test.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.5.13-dev";
        info.versionCode = 45;

        VersionInfo version = AppVersionInfo.getVersionInfo(app);
        assertEquals(2, version.major);
        assertEquals(5, version.minor);
        assertEquals(13, version.patch);
        assertTrue(version.internal);
        assertTrue(version.isDev);
        assertEquals("2.5.13", version.toString());
        assertEquals("2.5.13", AppVersionInfo.getInstance(app).getVersionName());
        assertEquals("2.5.13", VersionUtil.getLocalVersion(app).getVersionString());
        assertEquals(45, AppVersionInfo.getBuildNumber(app));

        info.versionName = "3.1";
        // The changed name shows up, so getVersionInfo reads the package again on each call.
        version = AppVersionInfo.getVersionInfo(app);
        // "3.1" has no patch part, which is printed as 0.
        assertEquals("3.1.0", version.getVersionName());
        assertFalse(version.internal);

        info.versionName = null;
        assertEquals("0.0.0", AppVersionInfo.getVersion(app).toString());
    }
}

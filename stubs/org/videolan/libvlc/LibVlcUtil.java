/*
 * Stands in for LibVlcUtil of libvlc for Android (org.videolan.libvlc), whose native player can't
 * be had here: the platform checks the player makes.
 */
package org.videolan.libvlc;

import android.os.Build;

public class LibVlcUtil {
    public static boolean isGingerbreadOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}

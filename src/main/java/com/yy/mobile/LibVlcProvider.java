package com.yy.mobile;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

/**
 * Hands out the app's one shared libVLC player.
 */
public class LibVlcProvider {

    public static LibVLC getLibVlc() throws LibVlcException {
        // Every call goes to LibVLC.getInstance(); this class keeps no reference of its own.
        return LibVLC.getInstance();
    }
}

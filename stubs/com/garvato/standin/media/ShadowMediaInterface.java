package com.garvato.standin.media;

import com.duowan.mobile.mediaproxy.MediaInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the media library's start ("yycommonlib" and "medialibrary",
 * com.duowan.mobile.mediaproxy.MediaInterface), as a Robolectric shadow: it starts and stops.
 */
@Implements(MediaInterface.class)
public class ShadowMediaInterface {

    @Implementation
    protected long InitMediaLibrary(byte[] appVersion, int platformVersion, byte[] libPath, byte[] logPath) {
        return 1;
    }

    @Implementation
    protected int DeinitMediaLibrary() {
        return 0;
    }
}

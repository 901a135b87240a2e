/*
 * Handles count up from one across all views; the scale, rotation and colour setters ignore their
 * arguments and return true; links are kept per view as "source/video" strings.
 */
package com.garvato.standin.media;

import com.duowan.mobile.mediaproxy.YVideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the media library's renderer (com.duowan.mobile.mediaproxy.YVideoView), as a
 * Robolectric shadow: it draws nothing, and keeps which video streams it is linked to.
 */
@Implements(YVideoView.class)
public class ShadowYVideoView extends ShadowSurfaceView {

    private static long lastHandle;

    private final Set<String> links = new HashSet<>();

    @Implementation
    protected long CreateView(int width, int height, boolean isRGB) {
        synchronized (ShadowYVideoView.class) {
            return ++lastHandle;
        }
    }

    @Implementation
    protected boolean SetScaleMode(long context, int scaleMode) {
        return true;
    }

    @Implementation
    protected boolean SetRotageAngle(long context, int rotateAngle) {
        return true;
    }

    @Implementation
    protected boolean SetClearColor(long context, byte red, byte green, byte blue) {
        return true;
    }

    @Implementation
    protected int LinkToVideoStream(long context, long sourceId, long videoId) {
        links.add(sourceId + "/" + videoId);
        return 0;
    }

    @Implementation
    protected int UnlinkFromVideoStream(long context, long sourceId, long videoId) {
        links.remove(sourceId + "/" + videoId);
        return 0;
    }

    @Implementation
    protected boolean IsLinkToVideoStream(long context, long sourceId, long videoId) {
        return links.contains(sourceId + "/" + videoId);
    }
}

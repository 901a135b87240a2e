/*
 * Stands in for LibVLC of libvlc for Android (org.videolan.libvlc), whose native player can't be
 * had here. A player that decodes nothing and shows no picture: play, pause and stop succeed,
 * report the playing, paused and stopped events through EventHandler, and the clock runs while
 * it plays. The length stays 0 (unknown). Also keeps the app's shared in-use flag and its lock.
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;

public class LibVLC {
    private static LibVLC instance;
    private static final Object LOCK = new Object();
    private static volatile boolean using;
    private static volatile int usingId;

    private final MediaList mediaList = new MediaList();
    private MediaList currentList = mediaList;
    private boolean playing;
    private long time;
    private long playStartedAt;

    private LibVLC() {
    }

    public static synchronized LibVLC getInstance() throws LibVlcException {
        if (instance == null) {
            instance = new LibVLC();
        }
        return instance;
    }

    public static synchronized LibVLC getExistingInstance() {
        return instance;
    }

    public static Object getLibVLCLock() {
        return LOCK;
    }

    public static boolean getLibVLCUsing() {
        return using;
    }

    public static void setLibVLCUsing(boolean inUse) {
        using = inUse;
    }

    public static int getLibVLCUsingID() {
        return usingId;
    }

    public static void setLibVLCUsingID(int id) {
        usingId = id;
    }

    public static String PathToURI(String path) {
        if (path == null) {
            throw new NullPointerException("Cannot convert null path!");
        }
        if (path.contains("://")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }

    /**
     * The setting is dropped, where the library keeps it for its decoder.
     */
    public void setHardwareAcceleration(int hardwareAcceleration) {
    }

    public void eventVideoPlayerActivityCreated(boolean created) {
    }

    public void attachSurface(Surface surface, IVideoPlayer player) {
    }

    public void detachSurface() {
    }

    public MediaList getMediaList() {
        return currentList;
    }

    /** Goes back to the player's own list. */
    public void setMediaList() {
        currentList = mediaList;
    }

    public int getVideoTracksCount() {
        // Always 0, where the library reports the loaded media's video tracks.
        return 0;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public void playIndex(int position) {
        synchronized (this) {
            time = 0;
        }
        play();
    }

    public void play() {
        synchronized (this) {
            playing = true;
            playStartedAt = SystemClock.uptimeMillis();
        }
        EventHandler.getInstance().callback(EventHandler.MediaPlayerPlaying, new Bundle());
    }

    public void pause() {
        synchronized (this) {
            time = getTime();
            playing = false;
        }
        EventHandler.getInstance().callback(EventHandler.MediaPlayerPaused, new Bundle());
    }

    public void stop() {
        synchronized (this) {
            playing = false;
            time = 0;
        }
        EventHandler.getInstance().callback(EventHandler.MediaPlayerStopped, new Bundle());
    }

    public synchronized long getTime() {
        return playing ? time + SystemClock.uptimeMillis() - playStartedAt : time;
    }

    public synchronized void setTime(long time) {
        this.time = time;
        playStartedAt = SystemClock.uptimeMillis();
    }

    public long getLength() {
        return 0;
    }
}

/*
 * Image view that plays a gift animation from a URL. playGifFromNetwork maps the URL to a hashed
 * cache file, downloads it if absent, and plays it through a GifDrawable; completion or failure
 * goes to the GiftEffectCallback. The download listeners and GifStopTask call back into this
 * view's package-private gifDrawable and callback fields. A separate Movie path in onDraw steps
 * frames by uptime while gifMode is on and a Movie is held, and onMeasure sizes the view to that
 * movie.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.Md5Utils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class GiftEffectPlayView extends ImageView {
    private static String currentUrl;
    private int movieHeight;
    private int movieWidth;
    GifDrawable gifDrawable;
    private boolean gifMode = false;
    /**
     * Replaced by setCallback. The listeners and GifStopTask read this field when they fire, so
     * replacing it also redirects downloads and stops that are already pending.
     */
    GiftEffectCallback callback = new GiftEffectCallback();
    private boolean playing = false;
    private int playTime = 0;
    private Movie movie;
    private long startTime = 0;
    /**
     * Number of movie durations the Movie path plays before it pins the last frame; fastForward
     * raises it to 10.
     */
    private int loopCount = 1;
    /**
     * One shared instance per view, so playGif can remove a stop that is still pending before it
     * posts the next.
     */
    private final Runnable stopTask = new GifStopTask(this);

    public GiftEffectPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GiftEffectPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Never throws. Errors in path setup, the file check, starting the download or playing are
     * logged and reported through onDisplayFailed. A cached file plays at once; otherwise playback
     * starts in GifDownloadSuccessListener once the download finishes.
     */
    public final void playGifFromNetwork(String url) {
        try {
            Logger2.c(this, "huiping, playGifFromNetwork " + url);
            currentUrl = url;
            String outFile = getCacheFile(url);
            boolean fileExist = BitmapUtils.fileExists(outFile);
            if (!fileExist) {
                Logger2.c(this, "huiping, download " + url + ", save to " + outFile);
                // The success listener receives the local path because it plays the file, and the
                // error listener receives the URL for its message.
                HttpRequestManager.getInstance().download(url, outFile, new GifDownloadSuccessListener(this, outFile), new GifDownloadErrorListener(this, url), new GifDownloadResponseListener(this));
                // The download runs asynchronously, so the immediate play below is skipped.
                fileExist = false;
            }
            if (fileExist) {
                playGif(getCacheFile(url));
            }
        } catch (Exception e) {
            Logger2.i(this, "huiping, playGifFromNetwork error! " + e.toString());
            this.callback.onDisplayFailed(e.toString());
        }
    }

    /**
     * Schedules a stop after one GIF duration, so the drawable plays roughly once before
     * onDisplayComplete fires; a stop still pending for an earlier GIF is dropped.
     */
    public final void playGif(String gifFile) throws IOException {
        this.gifDrawable = new GifDrawable(new File(gifFile));
        setImageDrawable(this.gifDrawable);
        this.gifDrawable.start();
        removeCallbacks(this.stopTask);
        // getDuration is in milliseconds. Example: a 2400 ms GIF gets its stop and
        // onDisplayComplete 2400 ms after it starts.
        postDelayed(this.stopTask, this.gifDrawable.getDuration());
    }

    /**
     * Affects only the Movie path in onDraw; the GifDrawable path still stops after one duration.
     */
    public final void fastForward() {
        this.loopCount = 10;
    }

    public final void setCallback(GiftEffectCallback callback) {
        this.callback = callback;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        int i;
        boolean z = false;
        // With gifMode off the view draws as a plain ImageView. With gifMode on but no Movie, it
        // draws normally, leaves gifMode and reports "not gif".
        if (!this.gifMode) {
            super.onDraw(canvas);
        } else if (this.movie == null) {
            super.onDraw(canvas);
            this.gifMode = false;
            this.callback.onDisplayFailed("not gif");
        } else {
            // When the view is accelerated it switches to a software layer (type 1). If
            // acceleration is still reported, i stays 0 and drawing ends as complete without a
            // frame.
            if (Build.VERSION.SDK_INT >= 11) {
                if (isHardwareAccelerated()) {
                    setLayerType(1, null);
                }
                if (isHardwareAccelerated()) {
                    Logger2.i(this, "huiping, disable hardwareAccelerate failed !!");
                    i = 0;
                } else {
                    i = 1;
                }
            } else {
                i = 1;
            }
            if (i == 0) {
                z = true;
            } else {
                long now = SystemClock.uptimeMillis();
                if (this.startTime == 0) {
                    this.startTime = now;
                }
                int duration = this.movie.duration();
                // A zero duration would make the modulo below divide by zero, so one second is
                // assumed instead.
                if (duration == 0) {
                    duration = 1000;
                }
                // Example with duration 1000 and loopCount 1: at 400 ms elapsed the frame time is
                // 400, and from 1000 ms on it is pinned to 1000, which ends playback. With
                // loopCount 10 and 2500 ms elapsed, the frame time is 500.
                if (now - this.startTime >= loopCount * duration) {
                    this.playTime = duration;
                } else {
                    this.playTime = (int) ((now - this.startTime) % duration);
                }
                Logger2.c(this, "huiping, playMovie " + this.playTime);
                this.movie.setTime(this.playTime);
                this.movie.draw(canvas, 0.0f, 0.0f);
                // Reaching the pinned end time resets startTime, so a later play starts again from
                // zero.
                if (this.playTime == duration) {
                    this.startTime = 0;
                    this.playing = false;
                    z = true;
                } else {
                    this.playing = true;
                }
            }
            // Invalidating keeps frames coming while any remain. When playback finishes, gifMode
            // is cleared so later draws use the plain image.
            if (!z) {
                invalidate();
            } else {
                this.gifMode = false;
                this.callback.onDisplayComplete();
            }
        }
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // While a Movie is held, the view takes the movie's size and overrides whatever the
        // measure specs asked for.
        if (this.movie != null) {
            setMeasuredDimension(this.movieWidth, this.movieHeight);
        }
    }

    // Local file for a gift animation: <cache>/images/gift/<hash of url>, falling back to the parent dir when a folder can't be made
    private static String getCacheFile(String url) {
        // Hashing the URL gives the same name for the same URL, so playing it again finds the
        // cached file.
        String filePath = Md5Utils.md5String(url);
        File parentDir = FileUtils.getCacheDir(AppContext.getInstance().getContext());
        File imageCacheDir = new File(parentDir, "images");
        if (imageCacheDir.exists() || imageCacheDir.mkdir()) {
            parentDir = imageCacheDir;
        }
        File gifCacheDir = new File(parentDir, "gift");
        if (!gifCacheDir.exists() && !gifCacheDir.mkdir()) {
            gifCacheDir = parentDir;
        }
        return gifCacheDir.getAbsolutePath() + "/" + filePath;
    }
}

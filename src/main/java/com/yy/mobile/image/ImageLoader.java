package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from files and the web into views. A memory cache hit is shown at once; otherwise
 * a worker reads the file (a web image is first downloaded into the disk cache dir), decodes it
 * into the memory cache, and the main thread shows it.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    /**
     * The memory budget is an eighth of the heap in bytes; a 256 MB heap gives a 32 MB cache.
     */
    private final BitmapCache memoryCache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
    private final TaskController taskController = new TaskController();
    /**
     * At most three loads run at once; further ones wait in the executor's unbounded queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Context context;
    private File cacheDir;

    private ImageLoader() {
    }

    /**
     * Synchronized, so two threads calling first at once get the same instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * @param dirName the disk cache dir, relative to the storage root (the sd card when mounted,
     *                else the app's files dir)
     */
    public void init(Context context, String dirName) {
        // The application context is kept, so the singleton loader does not hold an activity.
        this.context = context.getApplicationContext();
        File root;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = context.getFilesDir();
        }
        cacheDir = new File(root, dirName);
        cacheDir.mkdirs();
    }

    /**
     * Null until {@link #init} has run.
     */
    public File getCacheDir() {
        return cacheDir;
    }

    public TaskController getTaskController() {
        return taskController;
    }

    /**
     * Memory cache lookup by the key as given.
     */
    public BitmapDrawable get(String key) {
        return memoryCache.get(key);
    }

    /**
     * A null drawable is not cached.
     */
    public void put(String key, BitmapDrawable drawable) {
        if (drawable != null) {
            memoryCache.put(key, drawable);
        }
    }

    public BitmapDrawable getCachedDrawable(String uri, ImageConfig config) {
        return memoryCache.get(config.keyOf(uri));
    }

    /**
     * Decodes on the calling thread when the memory cache misses: a file, or a web image already
     * in the disk cache. The decoded drawable is not cached. Null when neither is there.
     */
    public BitmapDrawable getDrawable(String uri, ImageConfig config) {
        BitmapDrawable drawable = getCachedDrawable(uri, config);
        if (drawable == null) {
            // Needs init to have run: the context supplies the resources for the drawable.
            Bitmap bitmap = BitmapCache.loadBitmap(localPath(uri), config);
            if (bitmap != null) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        return drawable;
    }

    public void displayImage(String uri, RecycleImageView view, ImageConfig config, int placeholderRes) {
        load(uri, view, config, placeholderRes, placeholderRes);
    }

    public void displayImage(String uri, RecycleImageView view, ImageConfig config, int loadingRes, int errorRes) {
        load(uri, view, config, loadingRes, errorRes);
    }

    /**
     * The view keeps what it shows until the image arrives, and also when the load fails.
     */
    public void loadImage(String uri, RecycleImageView view, ImageConfig config) {
        submit(uri, view, config, false, 0, null, 0, null, null);
    }

    public void loadImage(String uri, RecycleImageView view, ImageConfig config, int placeholderRes) {
        load(uri, view, config, placeholderRes, placeholderRes);
    }

    public void loadImage(String uri, RecycleImageView view, ImageConfig config, int loadingRes, int errorRes) {
        load(uri, view, config, loadingRes, errorRes);
    }

    /**
     * Decodes to about the given size.
     */
    public void loadImage(String uri, RecycleImageView view, int width, int height, int placeholderRes) {
        load(uri, view, new ImageConfig(width, height), placeholderRes, placeholderRes);
    }

    public void loadSizedImage(String uri, RecycleImageView view, int width, int height, int loadingRes, int errorRes) {
        load(uri, view, new ImageConfig(width, height), loadingRes, errorRes);
    }

    public void loadWithPlaceholder(String uri, RecycleImageView view, ImageConfig config, int placeholderRes) {
        load(uri, view, config, placeholderRes, placeholderRes);
    }

    /**
     * A resource id of 0 or below leaves the view empty while loading (or after a failure).
     */
    public void load(String uri, RecycleImageView view, ImageConfig config, int loadingRes, int errorRes) {
        submit(uri, view, config, true, loadingRes, null, errorRes, null, null);
    }

    /**
     * The decoder turns the image's bytes into a drawable (a gif, say); it is not memory cached.
     */
    public void loadImageWithDecoder(String uri, RecycleImageView view, ImageConfig config, BitmapDrawable loadingDrawable,
                                     BitmapDrawable errorDrawable, ImageDecoder decoder) {
        submit(uri, view, config, true, 0, loadingDrawable, 0, errorDrawable, decoder);
    }

    private void submit(String uri, RecycleImageView view, ImageConfig config, boolean placeholders, int loadingRes,
                        BitmapDrawable loadingDrawable, int errorRes, BitmapDrawable errorDrawable, ImageDecoder decoder) {
        // The old load is canceled first, so its late result cannot overwrite this view, even when
        // the new uri hits the cache.
        if (view.request != null) {
            view.request.cancelled = true;
            view.request = null;
        }
        // isEmpty covers null too; such a uri shows the error placeholder at once.
        if (TextUtils.isEmpty(uri)) {
            if (placeholders) {
                showPlaceholder(view, errorRes, errorDrawable);
            }
            return;
        }
        // Decoder loads skip the memory cache both ways, since their drawables are never put
        // there.
        if (decoder == null) {
            BitmapDrawable cached = memoryCache.get(config.keyOf(uri));
            if (cached != null) {
                // A hit is shown synchronously and starts no task.
                view.setImageDrawable(cached);
                return;
            }
        }
        if (placeholders) {
            showPlaceholder(view, loadingRes, loadingDrawable);
        }
        // The cache path is worked out here on the main thread: Md5Utils shares one digest.
        ImageRequest request = new ImageRequest(uri, localPath(uri), view, config, placeholders, errorRes,
                errorDrawable, decoder);
        // Set on the main thread before the task is queued; ImageRequest.run clears it.
        view.request = request;
        executor.execute(new LoadTask(request));
    }

    static void showPlaceholder(RecycleImageView view, int resId, BitmapDrawable drawable) {
        // A drawable takes precedence over a resource id. With neither, the view is cleared.
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (resId > 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(null);
        }
    }

    private static boolean isWebUri(String uri) {
        // Only these two schemes are downloaded; any other uri is read as a local path.
        return uri.startsWith("http://") || uri.startsWith("https://");
    }

    /**
     * A web image maps to its file in the disk cache; "file://" is taken off file uris.
     */
    private static String localPath(String uri) {
        if (isWebUri(uri)) {
            return BitmapUtils.getCachePath(uri);
        }
        if (uri.startsWith("file://")) {
            return uri.substring("file://".length());
        }
        return uri;
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s for connecting and for each read, so a stalled server holds one of the three
        // workers for at least that long.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Only 200 counts. A 204 or an unfollowed redirect fails the load with IOException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http status " + code);
            }
            // Written aside and renamed, so a reader never sees half a file.
            File temp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                copy(in, out);
            } finally {
                // Both streams are closed before the rename, so the file is complete once renamed.
                out.close();
                in.close();
            }
            if (!temp.renameTo(file)) {
                // A failed rename deletes the temp file, so partial files do not pile up.
                temp.delete();
                throw new IOException("cannot write " + file);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    private final class LoadTask implements Runnable {
        private final ImageRequest request;

        LoadTask(ImageRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            try {
                // Blocks while display is paused, such as during a list scroll. An interrupt drops
                // the request without posting it.
                taskController.waitIfPaused();
                // Checked after the wait, as the view may have gone to another load meanwhile.
                if (request.cancelled) {
                    return;
                }
                File file = new File(request.path);
                // A file already in the disk cache is used as it is; only a missing one is
                // downloaded.
                if (isWebUri(request.uri) && !file.exists()) {
                    download(request.uri, file);
                }
                if (request.decoder != null) {
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, data);
                    } finally {
                        in.close();
                    }
                    request.result = request.decoder.decode(data.toByteArray());
                } else {
                    // Another request may have loaded the same image meanwhile.
                    BitmapDrawable drawable = memoryCache.get(request.key);
                    if (drawable == null) {
                        Bitmap bitmap = BitmapCache.loadBitmap(request.path, request.config);
                        if (bitmap != null) {
                            // A recycling drawable, so the cache and the views showing it decide
                            // together when the bitmap is freed.
                            drawable = new RecyclingBitmapDrawable(request.view.getResources(), bitmap);
                            memoryCache.put(request.key, drawable);
                        } else if (isWebUri(request.uri)) {
                            // Not an image: dropped from the disk cache so that it is fetched again.
                            file.delete();
                        }
                    }
                    request.result = drawable;
                }
            } catch (InterruptedException e) {
                // Nothing is posted, so the view keeps its loading placeholder.
                return;
            } catch (IOException e) {
                // The request is still posted with a null result, so the error placeholder shows.
                Logger2.error(this, "load %s failed", e, request.uri);
            }
            // Posted even if canceled meanwhile; run checks the flag on the main thread.
            handler.post(request);
        }
    }
}

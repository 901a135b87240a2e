/*
 * Stands in for GifDrawable of android-gif-drawable (pl.droidsonroids.gif), whose native decoder
 * can't be had here. A plain renderer: it shows the GIF's first frame (decoded by Android) and
 * does not animate; start and stop only mark it running. The duration is read from the frame
 * delays in the file. Data that is not an image throws IOException, as the real decoder does.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class GifDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private Bitmap firstFrame;
    private final int duration;
    private boolean running;

    public GifDrawable(File file) throws IOException {
        this(Files.readAllBytes(file.toPath()));
    }

    public GifDrawable(byte[] bytes) throws IOException {
        if (bytes == null) {
            throw new NullPointerException("Source is null");
        }
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (firstFrame == null) {
            throw new IOException("GIF could not be decoded");
        }
        duration = readDuration(bytes);
    }

    /** The sum of the frame delays in ms; 0 when the file gives none. */
    public int getDuration() {
        return duration;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Frees the frame; the drawable shows nothing afterwards. */
    public void recycle() {
        running = false;
        if (firstFrame != null) {
            firstFrame.recycle();
            firstFrame = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null && !firstFrame.isRecycled()) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame != null ? firstFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame != null ? firstFrame.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Always TRANSPARENT here; the real drawable gives TRANSLUCENT or OPAQUE.
        return PixelFormat.TRANSPARENT;
    }

    /** Walks the GIF blocks and adds up the graphic control extensions' delays (1/100 s each). */
    private static int readDuration(byte[] b) {
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            return 0;
        }
        int total = 0;
        int p = 13;
        if ((b[10] & 0x80) != 0) {
            p += 3 * (1 << ((b[10] & 0x07) + 1));
        }
        while (p < b.length) {
            int block = b[p] & 0xff;
            if (block == 0x21 && p + 1 < b.length) {
                if ((b[p + 1] & 0xff) == 0xf9 && p + 5 < b.length) {
                    total += ((b[p + 4] & 0xff) | ((b[p + 5] & 0xff) << 8)) * 10;
                }
                p = skipSubBlocks(b, p + 2);
            } else if (block == 0x2c && p + 9 < b.length) {
                int flags = b[p + 9] & 0xff;
                p += 10;
                if ((flags & 0x80) != 0) {
                    p += 3 * (1 << ((flags & 0x07) + 1));
                }
                p = skipSubBlocks(b, p + 1);
            } else {
                break;
            }
        }
        return total;
    }

    private static int skipSubBlocks(byte[] b, int p) {
        while (p < b.length && b[p] != 0) {
            p += (b[p] & 0xff) + 1;
        }
        return p + 1;
    }
}

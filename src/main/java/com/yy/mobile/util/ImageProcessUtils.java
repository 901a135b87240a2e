package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.yy.mobile.util.log.Logger2;

import java.io.IOException;

/**
 * Image sizes, cropping and scaling of bitmaps, shrinking of image files.
 */
public final class ImageProcessUtils {

    private static final int MAX_SIDE = 800;

    /**
     * Only the header is read, so no pixels are allocated. The size lands in outWidth and
     * outHeight, which are -1 when the file can't be decoded.
     */
    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * True when the file's image size can be read.
     */
    public static boolean isValidImage(String path) {
        BitmapFactory.Options options = readBounds(path);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * The image's size, from (0,0).
     */
    public static Rect getImageSize(String path) {
        BitmapFactory.Options options = readBounds(path);
        // An unreadable file gives a -1 by -1 rect rather than an exception.
        return new Rect(0, 0, options.outWidth, options.outHeight);
    }

    public static Bitmap crop(Bitmap bitmap, Rect rect) {
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Shrinks the image to 800 pixels on the longer side, applies the matrix (may be null) and
     * saves it to destPath. False on failure.
     */
    public static boolean scaleImage(String srcPath, String destPath, Matrix matrix) {
        BitmapFactory.Options options = readBounds(srcPath);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            return false;
        }
        // Sampled down by powers of two while still above the limit, then scaled exactly.
        int sampleSize = 1;
        // Each step keeps the decoded long side at 800 or more. For a 3000-pixel side: 3000/2 =
        // 1500 sets 2, then 3000/4 = 750 stops. It decodes near 1500 and the matrix scales by
        // 800/1500.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeFile(srcPath, options);
        if (source == null) {
            return false;
        }
        Matrix m = new Matrix();
        float ratio = (float) MAX_SIDE / Math.max(source.getWidth(), source.getHeight());
        // Images already within 800 pixels are not enlarged.
        if (ratio < 1) {
            m.postScale(ratio, ratio);
        }
        if (matrix != null) {
            // postConcat applies the caller's matrix after the shrink, so its translations are in
            // shrunk pixels.
            m.postConcat(matrix);
        }
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        try {
            BitmapUtils.saveBitmap(result, destPath);
            return true;
        } catch (IOException e) {
            Logger2.error(ImageProcessUtils.class, "scale image failed", e);
            return false;
        } finally {
            // createBitmap can return the source itself when nothing changes. Each bitmap is
            // recycled once, whether or not the save worked.
            if (result != source) {
                result.recycle();
            }
            source.recycle();
        }
    }
}

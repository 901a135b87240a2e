package com.yy.mobile.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.image.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image files: those in the image dir (the image loader's disk cache dir) and in its temp dir;
 * copying, deleting and saving bitmaps.
 */
public final class BitmapUtils {

    private static final String TEMP_DIR = "temp";

    private static File getImageDir() {
        return ImageLoader.getInstance().getCacheDir();
    }

    private static File getTempDir() {
        // Creates the dir on every call, so a path under it can be written at once.
        File dir = new File(getImageDir(), TEMP_DIR);
        dir.mkdirs();
        return dir;
    }

    /**
     * Where the image loader keeps a web image: the md5 of the url in the image dir.
     */
    public static String getCachePath(String url) {
        // The same url always gives the same file name.
        return new File(getImageDir(), Md5Utils.md5String(url)).getPath();
    }

    public static String toLocalPath(String url) {
        return getCachePath(url);
    }

    public static File getCacheFile(String name) {
        return new File(getImageDir(), name);
    }

    /**
     * The path of the same file name in the image dir.
     */
    public static String getLocalPath(String path) {
        // The path's own dir is dropped, so two paths with the same file name map to one file.
        return getCacheFile(getFileName(path)).getPath();
    }

    public static File getTempFile(String name) {
        return new File(getTempDir(), name);
    }

    public static File getFile(String name) {
        return getTempFile(name);
    }

    public static boolean isTempFile(String path) {
        // File.equals compares paths as written, so the same dir spelled another way does not
        // match; the call also creates the temp dir.
        return getTempDir().equals(new File(path).getParentFile());
    }

    /**
     * A photo saved for the gallery, in the app's photo dir.
     */
    public static File getImageFile(String name) {
        return new File(AppContext.getInstance().getPhotoDir(), name);
    }

    /**
     * The file path of a picked image's uri; null when not found.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already holds the path; other uris are looked up in the media store.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        // The cursor is closed whether or not a row is found.
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static String getParentDir(String path) {
        return FileUtils.getParentPath(path);
    }

    /**
     * The lower case extension with its dot; empty when none.
     */
    public static String getExtension(String path) {
        return FileUtils.getFileExtension(path);
    }

    /**
     * True for an existing file that is not empty.
     */
    public static boolean fileExists(String path) {
        return FileUtils.fileExists(path);
    }

    public static boolean isFileExist(String path) {
        return FileUtils.fileExists(path);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean copyFile(String srcPath, String destPath) {
        try {
            InputStream in = new FileInputStream(srcPath);
            try {
                // An existing destination file is overwritten.
                OutputStream out = new FileOutputStream(destPath);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            // Any read or write error gives false; the destination may then hold part of the copy.
            return false;
        }
    }

    /**
     * Saves as png or jpeg, by the extension.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        // Any other extension, or none, gives jpeg.
        Bitmap.CompressFormat format = ".png".equals(getExtension(path))
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = new FileOutputStream(path);
        try {
            // Quality 100; a failed compress is turned into an IOException, and the stream is
            // closed either way.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("cannot compress to " + path);
            }
        } finally {
            out.close();
        }
    }
}

/*
 * Small file helpers: getting a file extension, a static table from extension to MIME type,
 * setting up a directory with .nomedia, choosing a cache directory, and checking paths. Each
 * method works on plain path strings or File objects, and the class keeps no state apart from the
 * table.
 */
package com.yy.mobile.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件工具类.
 */
public class FileUtils {
    /**
     * Keys are lowercase and include the leading dot, which is the same form getFileExtension
     * returns.
     */
    private static Map<String, String> mimeTypes = new HashMap<String, String>();
    static {
        // 文件(压缩包)列表
        mimeTypes.put(".zip", "application/zip"); // .zip
        // 图片列表
        mimeTypes.put(".bmp", "image/bmp"); // .bmp
        mimeTypes.put(".gif", "image/gif"); // .gif
        mimeTypes.put(".jpe", "image/jpeg"); // .jpe
        mimeTypes.put(".jpeg", "image/jpeg"); // .jpeg
        mimeTypes.put(".jpg", "image/jpeg"); // .jpg
        mimeTypes.put(".png", "image/png"); // .png
        // 音频列表
        mimeTypes.put(".speex", "audio/speex");
        mimeTypes.put(".spx", "audio/speex");
        mimeTypes.put(".aud", "audio/speex");
    }

    /**
     * 获取文件扩展名
     * <p>
     * 没有文件扩展名返回空字符串, 有文件扩展名返回包括"."在内的小写文件扩展名
     * <p>
     * 举例：
     * xxx.zz.aaa.zip
     * 将返回.zip
     */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf(".");
        // Takes everything from the last dot onward: "Photo.JPG" gives ".jpg", and "README" gives
        // an empty string.
        return (dot == -1) ? "" : path.toLowerCase().substring(dot);
    }

    /**
     * 通知系统图库不扫描dirName目录下的媒体文件
     *
     * @param dirName
     */
    public static void createNoMediaDir(String dirName) {
        File dir = new File(dirName);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if it fails, createNewFile below throws and the
            // exception is swallowed.
            dir.mkdirs();
        }
        File noMedia = new File(dirName + "/.nomedia");
        try {
            // Returns false without error when .nomedia already exists, so calling this again
            // changes nothing.
            noMedia.createNewFile();
        } catch (IOException e) {
        }

    }


    /**
     * The app's cache directory on external storage, or the internal one when external storage
     * is not available.
     */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**判断文件是否存在且非空.
     * @param aPath 文件路径.
     * @return 存在则返回true，否则返回false.
     */
    public static boolean fileExists(String aPath) {
        boolean exist;
        if (CollectionUtils.isEmpty(aPath)) {
            return false;
        };
        File file = null;
        try {
            file = new File(aPath);
            // A file of zero length counts as absent.
            if (file != null && file.exists() && file.length() > 0) {
                exist = true;
            } else {
                exist = false;
            }
        } catch (Exception e) {
            exist = false;
        }
        return exist;
    }

    /**获取父路径.
     * @param aPath 文件路径.
     * @return 父路径.
     */
    public static String getParentPath(String aPath) {
        String parentPath = null;
        if (CollectionUtils.isEmpty(aPath)) {
            return null;
        }
        int index = aPath.lastIndexOf(File.separatorChar);
        if (index != -1) {
            // "/sdcard/a/b.png" gives "/sdcard/a", "/x" gives an empty string, and a name with no
            // separator gives null.
            parentPath = aPath.substring(0, index);
        }
        return parentPath;
    }
}

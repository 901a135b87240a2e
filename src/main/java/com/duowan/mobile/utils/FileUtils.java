package com.duowan.mobile.utils;

import java.io.File;

/**
 * The base layer's FileUtils with the media SDK's file calls.
 */
public class FileUtils extends com.yy.mobile.util.FileUtils {

    /**
     * True for an existing file that is not empty; see fileExists.
     */
    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    /**
     * Deletes the file; a null path or a missing file gives false.
     */
    public static boolean deleteFile(String path) {
        // File.delete also removes an empty directory; it gives false for a non-empty one or when
        // deletion fails.
        return path != null && new File(path).delete();
    }

    public static boolean removeFile(String path) {
        return deleteFile(path);
    }
}

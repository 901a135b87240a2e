package com.duowan.mobile.media.utils;

import com.yy.mobile.util.Md5Utils;

import java.io.File;
import java.io.IOException;

public final class Md5 {

    private Md5() {
    }

    /**
     * Lowercase hex MD5 of the file's bytes, or null when it is missing or can't be read.
     */
    public static String fileMd5(String path) {
        try {
            // A null path gives null without touching the file system; only IOException is turned
            // into null.
            return path == null ? null : Md5Utils.md5File(new File(path));
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Streams a file through an MD5 digest in 4096-byte chunks and renders the 16 digest bytes as 32
 * lowercase hex characters. A null file returns null.
 */
package com.yy.mobile.ui.utils.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 计算文件MD5
 */
public final class FileMd5 {

    public static String computeMd5(File file) {
        String md5 = null;
        if (file != null) {
            FileInputStream fis = null;
            byte[] md5bytes = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                int length = -1;
                MessageDigest md5Digest = MessageDigest.getInstance("MD5");
                // The loop runs until read returns -1 at end of file. Each pass feeds only the
                // length bytes actually read, so the stale tail of the buffer never reaches the
                // digest.
                while ((length = fis.read(buffer)) > 0) {
                    md5Digest.update(buffer, 0, length);
                }
                md5bytes = md5Digest.digest();
            } catch (Exception e) {
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
            // A failed read yields an empty string
            md5 = toHex(md5bytes);
        }
        return md5;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair.
                // For example, byte 0x0a gives 0x10a, then "10a", then "0a". Masking with 0xff
                // first turns a negative byte such as -1 into 255, which gives "ff".
                ret.append(Integer
                        .toString((bytes[i] & 0xff) + 0x100, 16)
                        .substring(1));
            }
        }
        return ret.toString();
    }
}

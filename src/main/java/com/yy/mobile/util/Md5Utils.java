/*
 * Computes lowercase hex MD5 digests of files and strings with one MessageDigest created when the
 * class loads. Both methods lock that shared instance around update and digest, because digest()
 * also resets it for the next caller. toHex then turns the 16 digest bytes into 32 characters.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    /**
     * Stays null when MD5 is unavailable; the methods then return null. Access to the shared instance
     * is synchronized on it.
     */
    protected static MessageDigest digest = null;
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger2.i("MD5Utils", "get message digest failed! " + e.toString());
        }
    }

    /**
     * Returns null for a missing file; the stream opened here is closed before returning.
     */
    public static String md5File(File file) throws IOException {
        if ((file != null) && file.exists()) {
            FileInputStream in = new FileInputStream(file);
            try {
                FileChannel ch = in.getChannel();
                // Maps the whole file read-only, using file.length() as the size of the mapping.
                MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
                // When there is no digest, the method falls through, the finally block closes the
                // stream, and null is returned.
                if (null != digest) {
                    synchronized (digest) {
                        digest.update(byteBuffer);
                        return toHex(digest.digest());
                    }
                }
            } finally {
                in.close();
            }
        }
        return null;
    }

    public static String md5String(String string) {
        if (null == string) {
            return null;
        }
        // getBytes() uses the platform default charset, so the hash of non-ASCII text depends on
        // that charset.
        byte[] bytes = string.getBytes();
        if (null != bytes && null != digest) {
            synchronized (digest) {
                digest.update(bytes);
                return toHex(digest.digest());
            }
        }
        return null;
    }

    /**
     * 将字节数组转为十六进制小写字符串
     *
     * @param bytes
     * @return
     */
    private static String toHex(byte[] bytes) {
        if (null == bytes) {
            return null;
        }
        int intActLth = bytes.length;
        String strTo = null;
        if (null != bytes && intActLth >= 0) {
            StringBuilder strbuf = new StringBuilder(intActLth * 2);
            int bt;
            for (int i = 0, len = 0 + intActLth; i < len; i++) {
                // Masking gives a value from 0 to 255. Byte -1 becomes 255 and prints "ff"; byte
                // 10 prints "a", and the check below pads it to "0a".
                bt = bytes[i] & 0xFF;
                String hex = Integer.toHexString(bt);
                if (hex.length() == 1) {
                    strbuf.append("0" + hex);
                } else {
                    strbuf.append(hex);
                }
            }
            strTo = strbuf.toString();
        }
        return strTo;
    }
}

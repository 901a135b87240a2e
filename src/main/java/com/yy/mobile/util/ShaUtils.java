/*
 * Returns the hex digest of a string's UTF-8 bytes, using SHA-1 or SHA-256. Null or empty input,
 * and any error while digesting, give null.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.Logger2;

import java.security.MessageDigest;

public final class ShaUtils {
    private static String digestHex(String str, String algorithm) {
        if ((null == str) || (str.length() == 0)) {
            return null;
        }

        if ((null == algorithm) || (algorithm.length() == 0)) {
            return null;
        }

        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(str.getBytes("UTF-8"));
            byte[] digest = md.digest();

            if ((null == digest) || (digest.length == 0)) {
                return null;
            }

            StringBuilder hexValue = new StringBuilder();

            for (int i = 0; i < digest.length; i++) {
                // Masking keeps the value from 0 to 255: byte -16 would print as "fffffff0", but
                // masked it becomes 240 and prints "f0".
                String temp = Integer.toHexString(digest[i] & 0xFF);

                if (temp.length() == 1) {
                    hexValue.append('0');
                }

                hexValue.append(temp);
            }

            return hexValue.toString();
        } catch (Exception e) {
            // Failures, such as an unknown algorithm name, are logged here and then fall through
            // to return null.
            Logger2.i("SHAUtils", "digest error! " + e.toString());
        }

        return null;
    }

    /**sha-1.
     * @param str 字符串.
     * @return hex.
     */
    public static String sha1Hex(String str) {
        // SHA-1 yields 20 bytes, so 40 hex characters; SHA-256 below yields 32 bytes, so 64.
        return digestHex(str, "SHA-1");
    }

    /**sha256.
     * @param str 字符串.
     * @return hex.
     */
    public static String sha256Hex(String str) {
        return digestHex(str, "SHA-256");
    }

}

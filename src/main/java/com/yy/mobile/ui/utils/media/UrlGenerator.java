/*
 * Derives upload and download URLs for a media file from the MD5 hex string embedded in its file
 * name. The last hex character picks one of eight hosts, and the character before it becomes the
 * host prefix. Characters 24 to 29 form nested directories in the download URL. buildPostUrl gives
 * the upload endpoint for a media type, and buildUploadUrls gives the download URL and file key.
 * Both read the same name through extractMd5, so for one file they pick the same host index.
 */
package com.yy.mobile.ui.utils.media;

import android.util.Pair;
import android.util.SparseArray;

import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

public final class UrlGenerator {
    /**
     * Indexed by {@link MediaType#number()}
     */
    private static final String[] MEDIA_PATHS = { "upl", "sml", "snd" };
    /**
     * buildPostUrl reads key 0 here, which gives ".dx".
     */
    private static final SparseArray<String> HOST_SUFFIXES = new SparseArray<String>();
    /**
     * Maps MediaType.number() to the script path appended after the POST host and port.
     */
    private static final SparseArray<String> PHP_SCRIPTS = new SparseArray<String>();
    private static final SparseArray<String> UPLOAD_DIRS = new SparseArray<String>();
    /**
     * There are eight hosts. hostIndex reduces a hex digit from 0 to 15 modulo 8, so digits d and
     * d+8 share a host.
     */
    private static final String[] SCREENSHOT_HOSTS = new String[] {
            "img1.cdn-primary.example",
            "img2.cdn-primary.example",
            "img3.cdn-primary.example",
            "img4.cdn-primary.example",
            "img5.cdn-primary.example",
            "img6.cdn-primary.example",
            "img7.cdn-primary.example",
            "img8.cdn-primary.example" };

    static {
        HOST_SUFFIXES.put(0, ".dx");
        HOST_SUFFIXES.put(1, ".wt");

        PHP_SCRIPTS.put(MediaType.IMAGE.number(), "/user_upl.php");
        PHP_SCRIPTS.put(MediaType.SMILE.number(), "/user_sml.php");
        PHP_SCRIPTS.put(MediaType.AUDIO.number(), "/user_snd.php");

        UPLOAD_DIRS.put(MediaType.IMAGE.number(), "/upl");
        UPLOAD_DIRS.put(MediaType.SMILE.number(), "/sml");
        UPLOAD_DIRS.put(MediaType.AUDIO.number(), "/snd");
    }

    public static Pair<String, String> buildUploadUrls(String filePath,
            MediaType mediaType) {
        Logger2.debug("jdoe", "filePath = " + filePath);
        // The file name must hold a '-' before its next '.', with at least 32 characters between them,
        // or substring and charAt(31) throw.
        String fileMd5 = extractMd5(filePath);
        Logger2.debug("jdoe", "md5 = " + fileMd5);
        // Domain hash function start
        int domainIndex = hostIndex(fileMd5.charAt(31));
        // For example, an md5 ending in 'c' gives 12 % 8 = 4, which is the fifth host.
        String domain = SCREENSHOT_HOSTS[domainIndex];
        // get upload directory by type/extension(upl, snd, sml...)
        File file = new File(filePath);
        // Indexing MEDIA_PATHS by number() ties MediaType values 0 to 2 to this array's order. A
        // new MediaType needs a matching entry here, or this line throws
        // ArrayIndexOutOfBoundsException.
        String uploadDir = MEDIA_PATHS[mediaType.number()];
        StringBuilder builder = new StringBuilder();
        // For example, a 2048-byte file whose md5 is M gives "2048-M", followed directly by
        // whatever getFileExtension returns.
        builder.append(file.length())
                .append("-")
                .append(fileMd5)
                .append(FileUtils.getFileExtension(filePath));
        String key = builder.toString();
        String url = String.format("http://%c.dx%s/%s_%c%c/%c%c/%c%c/%s",
                fileMd5.charAt(30),
                domain.replace("cdn-primary", "cdn-mirror"),
                uploadDir,
                fileMd5.charAt(28), fileMd5.charAt(29),
                fileMd5.charAt(26), fileMd5.charAt(27),
                fileMd5.charAt(24), fileMd5.charAt(25),
                key);
        return new Pair<String, String>(url, key);
    }

    public static String buildPostUrl(String filePath, MediaType mediaType) {
        String fileMd5 = extractMd5(filePath);
        Logger2.debug("jdoe", "md5 = " + fileMd5 + ";path = " + filePath);
        // Domain hash function start
        char a = fileMd5.charAt(30);
        String b = HOST_SUFFIXES.get(0);
        int domainIndex = hostIndex(fileMd5.charAt(31));
        String domain = "http://" + a + b + SCREENSHOT_HOSTS[domainIndex] + ":80";
        return domain + PHP_SCRIPTS.get(mediaType.number());
    }

    private static int hostIndex(char chr) {
        // Parsing in base 16 accepts 0-9, a-f and A-F. Any other character throws
        // NumberFormatException.
        return Integer.valueOf(String.valueOf(chr), 16).intValue()
                % SCREENSHOT_HOSTS.length;
    }

    private static String extractMd5(String filePath) {
        // Returns the text between the first '-' after the last '/' and the next '.' after it. For
        // example, "/sdcard/1024-<md5>.jpg" yields <md5>. With no '-' in the name, dash is -1 and
        // the result runs from the start of the path to its first '.'.
        int nameStart = filePath.lastIndexOf('/') + 1;
        int dash = filePath.indexOf("-", nameStart);
        return filePath.substring(dash + 1,
                filePath.indexOf(".", dash + 1));
    }

    public static String generateFileKey(long length, String md5) {
        return length + "-" + FileMd5.computeMd5(new File(md5));
    }

    /**
     * 媒体类型enum
     */
    public enum MediaType {
        /**
         * number() indexes MEDIA_PATHS and keys PHP_SCRIPTS and UPLOAD_DIRS, so the values must
         * stay 0, 1 and 2 in this order.
         */
        IMAGE(0),
        SMILE(1),
        AUDIO(2);

        private int number;

        MediaType(int number) {
            this.number = number;
        }

        public final int number() {
            return number;
        }
    }
}

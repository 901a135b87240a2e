package com.yy.mobile.cache;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Strings stored one file per key in a directory under the app's cache directory, with the
 * recently used ones also kept in memory (StringLruCache).
 */
final class DiskCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File directory;

    private final StringLruCache memory = new StringLruCache(this);

    /**
     * The directory is resolved once here, but it is created only on the first put.
     */
    DiskCache(String directory) {
        this.directory = new File(AppContext.getInstance().getCacheDir(), directory);
    }

    /**
     * @throws NoSuchKeyException when nothing is stored under the key
     * @throws CacheException when the stored file can't be read
     */
    final String get(String key) throws CacheException {
        // Memory is checked first, and a disk read also fills memory, so the next get skips the
        // file.
        String value = memory.get(key);
        if (value != null) {
            return value;
        }
        File file = fileFor(key);
        if (!file.exists()) {
            throw new NoSuchKeyException(key);
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                }
                value = new String(bytes.toByteArray(), UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new CacheException(key, "read failed", e);
        }
        memory.put(key, value);
        return value;
    }

    /**
     * A failed write is logged and leaves no file for the key.
     */
    final void put(String key, String value) {
        // Memory takes the value before any disk work, so it holds the value even when the write
        // below fails.
        memory.put(key, value);
        File file = fileFor(key);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            Logger2.warn(this, "can not create cache directory %s", directory);
            return;
        }
        // written beside the file and moved over it, so a reader never sees half a value
        File tmp = new File(directory, file.getName() + ".tmp");
        try {
            OutputStream out = new FileOutputStream(tmp);
            try {
                out.write(value.getBytes(UTF_8));
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("can not rename " + tmp + " to " + file);
            }
        } catch (IOException e) {
            Logger2.error(this, "write %s failed", e, key);
            // Both files go, the temporary one and any older one, so the key then reads as missing
            // from disk.
            tmp.delete();
            file.delete();
        }
    }

    /**
     * A missing file is no error, since the result of delete is ignored.
     */
    final void remove(String key) {
        memory.remove(key);
        fileFor(key).delete();
    }

    /**
     * The file name is the MD5 of the UTF-8 key as 32 lowercase hex digits; the & 0xff makes a
     * byte such as -1 print as "ff" rather than as a negative.
     */
    private File fileFor(String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder name = new StringBuilder();
            for (byte b : md5.digest(key.getBytes(UTF_8))) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(directory, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

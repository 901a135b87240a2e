package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Voice file helpers.
 */
final class MediaFileUtil {

    private MediaFileUtil() {
    }

    /**
     * Appends the recording's length in milliseconds to the voice file as a 4-byte big-endian int;
     * a missing file is only logged and not created.
     */
    static void writeLength(String filename, int durationMs) {
        if (filename == null || !new File(filename).isFile()) {
            DebugLog.warn("MediaFileUtil", "no voice file %s", filename);
            return;
        }
        try {
            RandomAccessFile file = new RandomAccessFile(filename, "rw");
            try {
                // Seeking to the end makes writeInt append after the recording rather than
                // overwrite its first bytes; each call adds four more bytes.
                file.seek(file.length());
                file.writeInt(durationMs);
            } finally {
                // Closing in finally releases the file even when the seek or write throws.
                file.close();
            }
        } catch (IOException e) {
            DebugLog.error("MediaFileUtil", e);
        }
    }
}

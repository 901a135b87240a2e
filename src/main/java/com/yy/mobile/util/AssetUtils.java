/*
 * Reads a whole asset into a String in the given charset. It returns null on any failure, such as
 * a missing asset or an unknown charset name.
 */
package com.yy.mobile.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class AssetUtils {
    private static int bufferSize = 4096;

    public static String readAssetToString(AssetManager assetManager, String path, String charsetName) {
        String rtn = null;
        InputStream asset = null;
        try {
            asset = assetManager.open(path);
            ByteArrayOutputStream bot = new ByteArrayOutputStream();
            byte[] buf = new byte[bufferSize];
            int read;
            // Copies in 4096-byte chunks until read returns -1, so an empty asset yields an empty
            // string.
            while ((read = asset.read(buf, 0, bufferSize)) != -1) {
                bot.write(buf, 0, read);
            }
            String fileContent = new String(bot.toByteArray(), charsetName);
            rtn = fileContent;
        } catch (Exception e) {
        } finally {
            // Closes the asset even when reading failed, and ignores any error from close.
            if (asset != null) {
                try {
                    asset.close();
                } catch (Exception e) {
                }
            }
        }
        return rtn;
    }
}

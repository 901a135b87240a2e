/*
 * Reads the whole of yysdk/config.txt under external storage as one UTF-8 string, returning an
 * empty string when the file is absent or any Throwable occurs while reading.
 */
package com.bratevik.misc;

import android.os.Environment;
import android.util.Log;

import com.duowan.mobile.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.util.EncodingUtils;

public final class ConfigReader {
    public static String readConfig() {
        final String path = Environment.getExternalStorageDirectory().getPath() + "/yysdk/config.txt";
        String res = "";
        if (FileUtils.isFileExists(path)) {
            try {
                final File urlFile = new File(path);
                FileInputStream inputStream = new FileInputStream(urlFile);
                // The buffer is sized from available() and filled by one read call before
                // decoding.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                res = EncodingUtils.getString(buffer, "UTF-8");
                inputStream.close();
            } catch (Throwable e) {
                Log.e("YYSDK", "loadConfig.readSDFile exception, " + e);
                res = "";
            }
        } else {
            Log.i("YYSDK", "loadConfig.readSDFile file not exist");
        }
        return res;
    }
}

package com.yy.mobile.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;

/**
 * The application and its directories. The log and config dirs are given relative to the storage
 * root (the sd card when mounted, else the app's files dir) and are created by init.
 */
public final class AppContext {

    private static final String PHOTO_DIR = "garvato" + File.separator + "photo";

    private static final AppContext instance = new AppContext();

    private Application application;
    private String logDirName;
    private String configDirName;
    private File logDir;
    private File photoDir;

    public static AppContext getInstance() {
        return instance;
    }

    public void setApplication(Application app) {
        this.application = app;
    }

    public void setLogDir(String dir) {
        this.logDirName = dir;
    }

    public void setConfigDir(String dir) {
        this.configDirName = dir;
    }

    /**
     * Resolves and creates the directories; a directory that is not set or can't be created
     * stays null.
     */
    public void init() {
        // setApplication and the dir names must be set first. Without mounted storage, the files
        // dir is read from the application.
        File root;
        // Checked only here; if the storage is unmounted later, the dirs still point to it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = application.getFilesDir();
        }
        logDir = makeDir(root, logDirName);
        makeDir(root, configDirName);
        // Created under the same root as the others, as root/garvato/photo.
        photoDir = makeDir(root, PHOTO_DIR);
    }

    private static File makeDir(File root, String name) {
        if (name == null) {
            return null;
        }
        File dir = new File(root, name);
        // An existing dir is kept. A plain file of that name, or a failed mkdirs, gives null.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public Context getContext() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public File getLogDir() {
        return logDir;
    }

    public File getPhotoDir() {
        return photoDir;
    }

    /**
     * Always the internal cache, wherever the log and photo dirs are.
     */
    public File getCacheDir() {
        return application.getCacheDir();
    }

    public boolean isDebuggable() {
        // Reads the installed app's debuggable flag, not a build constant.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebug() {
        return isDebuggable();
    }
}

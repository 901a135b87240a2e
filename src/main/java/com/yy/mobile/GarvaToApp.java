package com.yy.mobile;

import android.app.Application;
import android.content.Context;

import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.setting.UpdateNotification;

/**
 * The app's Application: keeps the contexts the screens read statically and starts the cores.
 */
public class GarvaToApp extends Application {

    public static Context context;

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // These are set before CoreManager2.init, so cores that read them while starting find them
        // filled.
        context = this;
        appContext = getApplicationContext();
        CoreManager2.init(this);
        UpdateNotification.instance().init(this);
    }
}

package com.yy.mobile.app;

import android.content.Context;

/**
 * App settings read by the web bridge; the context is the one AppContext holds.
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public Context getContext() {
        // Null until AppContext.setApplication has been called.
        return AppContext.getInstance().getContext();
    }
}

package com.cykjlibrary;

import android.app.Application;

/**
 * Base Application of the library: keeps the running instance for the library's helpers.
 */
public class ChuangYingApplication extends Application {
    private static ChuangYingApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ChuangYingApplication getInstance() {
        return instance;
    }
}

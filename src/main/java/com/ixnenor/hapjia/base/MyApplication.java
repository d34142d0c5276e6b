package com.ixnenor.hapjia.base;

import android.app.Application;

/**
 * The application: keeps itself in {@link #instance} for the helpers that need a Context.
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The application id, from which the file provider's authority is built.
     */
    public static String getAppId() {
        return instance.getPackageName();
    }
}

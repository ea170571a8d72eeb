package com.obtavo.app_base;

import android.app.Application;
import android.content.Context;

/**
 * The application every module reaches for a Context: the running instance and its application
 * context, set when Android creates the application.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Application getApp() {
        return instance;
    }
}

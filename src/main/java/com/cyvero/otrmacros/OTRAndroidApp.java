package com.cyvero.otrmacros;

import android.app.Application;

import com.facebook.stetho.Stetho;

public class OTRAndroidApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Stetho.initializeWithDefaults(this);
    }
}

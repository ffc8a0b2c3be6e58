package com.cyvero.otrmacros;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.orm.SugarContext;

public class OTRAndroidApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Stetho.initializeWithDefaults(this);
        // Every model is a SugarRecord, and the splash screen reads one at once.
        SugarContext.init(this);
    }
}

package com.brarolia.bbhy.app;

import android.app.Application;

public class BbhyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AMTApplication.init(this);
    }
}

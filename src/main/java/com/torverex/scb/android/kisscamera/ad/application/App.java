/*
 * Runs before any activity starts, so the stored context and the ad SDK are ready for every
 * screen.
 */
package com.torverex.scb.android.kisscamera.ad.application;

import android.app.Application;
import android.content.Context;

import com.torverex.scb.android.kisscamera.ad.config.TTAdManagerHolder;

/**
 * The application: keeps its context for the static helpers and starts the Pangolin SDK.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; SharedPreUtils reads it on every call, so any use before then
     * fails.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        TTAdManagerHolder.init(this);
    }
}

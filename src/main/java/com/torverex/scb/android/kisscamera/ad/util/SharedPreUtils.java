/*
 * All reads and writes go to one private preferences file named by NAME. The file is looked up
 * again on each call instead of being cached.
 */
package com.torverex.scb.android.kisscamera.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torverex.scb.android.kisscamera.ad.application.App;

/**
 * Reads and writes the app's SharedPreferences, always those of the current App context.
 */
public class SharedPreUtils {

    private static final String NAME = "config";

    private static final SharedPreUtils instance = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Needs App.onCreate to have stored the context; before that, App.getContext() returns
        // null and this call throws.
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk later, so a following get already sees
        // the value.
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}

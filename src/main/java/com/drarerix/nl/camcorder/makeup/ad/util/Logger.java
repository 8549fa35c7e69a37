/*
 * Writes messages to the Android log at error level while isDebug is true.
 */
package com.drarerix.nl.camcorder.makeup.ad.util;

import android.util.Log;

public class Logger {
    private static boolean isDebug = true;

    public static void outPut(String tag, String desc) {
        if (isDebug)
            Log.e(tag, desc);
    }
}

/*
 * Sends messages to the Android log at error level, but only while isDebug, which starts true,
 * holds.
 */
package com.torverex.scb.android.kisscamera.ad.util;

import android.util.Log;

public class Logger{
    private static boolean isDebug = true;// 是否输出日志
    public static void outPut(String tag, String msg){
        if (isDebug){
            Log.e(tag,msg);
        }
    }
}

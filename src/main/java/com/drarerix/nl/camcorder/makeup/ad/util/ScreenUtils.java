/*
 * Reads screen measurements for layout code: width, display metrics, and the status and navigation
 * bar heights. Most methods go through the application context from App. The navigation bar height
 * is nonzero only when the platform dimen resource exists and hasNavigationBar reports a bar. That
 * check starts from a system boolean resource, which the qemu.hw.mainkeys system property can then
 * override.
 */
package com.drarerix.nl.camcorder.makeup.ad.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.torverex.scb.android.kisscamera.ad.application.App;

import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * Returns widthPixels for the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static DisplayMetrics getScreenParams(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight() {
        Resources resources = App.getContext().getResources();
        // The dimen belongs to the android package, so it is looked up by name, and getIdentifier
        // returns 0 when no such name exists.
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId);
        return statusBarHeight;
    }

    public static int getNavigationBarHeight() {
        Resources resources = App.getContext().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        // Either condition failing leaves the height at 0, so callers can add the result to
        // offsets without a separate check.
        if (id > 0 && hasNavigationBar()) {
            height = resources.getDimensionPixelSize(id);
        }
        return height;
    }

    private static boolean hasNavigationBar() {
        Resources resources = App.getContext().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the resource is missing, the method assumes no bar until the property says
        // otherwise.
        boolean hasBar = id > 0 ? resources.getBoolean(id) : false;
        String sNavBarOverride = null;
        try {
            // the emulator property overrides the resource setting
            Class c = Class.forName("android.os.SystemProperties");
            // SystemProperties is not public API, so its static get(String) is reached through
            // reflection and invoked with the class as receiver.
            Method m = c.getMethod("get", String.class);
            sNavBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
            // Only the exact values 1 and 0 change the result; null, empty or any other value
            // keeps the resource answer.
            if ("1".equals(sNavBarOverride)) {
                hasBar = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasBar = true;
            }
        } catch (Exception e) {
        }
        return hasBar;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }
}

/*
 * Reads screen sizes in pixels from display metrics and system dimension resources, and decides
 * whether a software navigation bar is shown. getScreenWidth and getScreenParams use the context
 * passed in. The others use the application context from App.
 */
package com.torverex.scb.android.kisscamera.ad.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.torverex.scb.android.kisscamera.ad.application.App;

import java.lang.reflect.Method;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static DisplayMetrics getScreenParams(Context context) {
        return context.getResources().getDisplayMetrics();
    }
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        Resources res = App.getContext().getResources();
        // getIdentifier returns 0 when the system has no such resource, and the pixel lookup below
        // then throws Resources.NotFoundException.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取底部导航的高度   可见情况下。
     */
    public static int getNavigationBarHeight() {
        Resources resources = App.getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the resource is missing or the bar is hidden, so callers can add the
        // result unconditionally.
        if (resourceId > 0 && hasNavigationBar()) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static boolean hasNavigationBar() {
        Resources rs = App.getContext().getResources();
        int resIdBottom = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        // Starts from the framework's boolean setting, which the system property below may
        // override.
        if (resIdBottom > 0) {
            hasNavigationBar = rs.getBoolean(resIdBottom);
        }
        try {
            // SystemProperties is reached by reflection, and any failure is swallowed so the
            // resource-based answer stands. A value of 1 forces false, 0 forces true, and any
            // other value keeps the earlier result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // 系统属性可覆盖是否显示虚拟导航栏
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }
    /**
     * 获取屏幕参数
     */
    public static DisplayMetrics getDisplayMetrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }
}

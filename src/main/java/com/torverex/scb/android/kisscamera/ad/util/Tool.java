/*
 * Static helpers for the ad code: a coin-flip choice, px-to-dp conversion, integer preferences
 * through SharedPreUtils, the device id, screen and bar sizes, and the app's version name. The
 * screen and navigation-bar methods repeat ScreenUtils line for line. Those without a context
 * parameter depend on App.getContext().
 */
package com.torverex.scb.android.kisscamera.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torverex.scb.android.kisscamera.ad.application.App;

import java.lang.reflect.Method;

/**
 * 工具类
 */
public class Tool {

    /**
     * get ad 1 or 0
     */
    public static int getAdRandom(){
        // Math.random is in [0, 1), so values above 0.5 give 1 and the rest, including exactly
        // 0.5, give 0, an even split to within one value.
        return Math.random() > 0.5 ? 1 : 0;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest dp. For example, 300
        // px at density 2.75 gives 109.09 + 0.5 = 109.59, which becomes 109.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取SharedPrefrence的值
     *
     * @param key
     */
    public static int getShareValue(String key) {
        // A missing key yields Constants.PANGOLIN, so an unset choice reads as that provider code.
        return SharedPreUtils.getInstance().getInt(key, Constants.PANGOLIN);
    }

    /**
     * 设置SharedPrefrence的值
     * @param key
     * @param value
     */
    public static void setShareValue(String key, int value){
        SharedPreUtils.getInstance().putInt(key, value );
    }

    /**
     * 获得设备IMEI
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE granted, returns an empty string before any device-id call.
        if (ActivityCompat.checkSelfPermission(context,
            android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String deviceID = telephonyManager.getDeviceId();
        // A null or empty id also becomes the empty string, so this method never returns null.
        return !TextUtils.isEmpty(deviceID) ? deviceID : "";
    }


    /**
     * 获取屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        // The same status-bar lookup as ScreenUtils.getStatusBarHeight, with the same failure when
        // the resource id is 0.
        Resources res = App.getContext().getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取底部导航的高度   可见情况下。
     */
    public static int getNavigationBarHeight() {
        Resources resources = App.getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 unless the dimension exists and hasNavigationBar agrees the bar is shown.
        if (resourceId > 0 && hasNavigationBar()) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static boolean hasNavigationBar() {
        Resources rs = App.getContext().getResources();
        int resIdBottom = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (resIdBottom > 0) {
            hasNavigationBar = rs.getBoolean(resIdBottom);
        }
        try {
            // Reflection reaches the hidden SystemProperties class. Any exception leaves the
            // framework's boolean answer unchanged.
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

    /**
     * get App versionName
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Returns versionName. The result is null when the package lookup fails.
        PackageManager pm = context.getPackageManager();
        String versionName = null;
        try {
            // 参数为包名以及一些tag，一般传0为默认
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is printed and swallowed, so the caller receives null.
            e.printStackTrace();
        }
        return versionName;
    }

}

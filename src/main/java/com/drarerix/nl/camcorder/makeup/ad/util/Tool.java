/*
 * Collects helpers for the ad code. It provides a random 0-or-1 pick, px-to-dp conversion, int
 * preferences whose default is the PANGOLIN code, and the device id when phone-state permission is
 * granted. It also has the same screen and bar-height lookups as ScreenUtils and the app's version
 * name. The bar-height methods use the App context, while the others use the Context they are
 * passed.
 */
package com.drarerix.nl.camcorder.makeup.ad.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torverex.scb.android.kisscamera.ad.application.App;
import com.torverex.scb.android.kisscamera.ad.util.SharedPreUtils;

import java.lang.reflect.Method;

public class Tool {
    public static int getAdRandom() {
        // Math.random returns a value in [0, 1), so each result comes up about half the time;
        // exactly 0.5 yields 0.
        return Math.random()>0.5 ? 1:0;
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp(设备独立像素密度)
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest. For example, 301 px
        // at density 2.0 gives 150.5 + 0.5 = 151, and 300 px gives 150.
        return (int) (pxValue / scale + 0.5f);
    }
    public static int getShareValue(String key){
      // Passes PANGOLIN (1) as the default, so a key that was never stored reads as that platform
      // code.
      return SharedPreUtils.getInstance().getInt(key,Constants.PANGOLIN);
    }
    public static void setShareValue(String key, int value){
        SharedPreUtils.getInstance().putInt(key, value);
    }
    public static String getIMEI(Context context) {
        //获取IMEI
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = "";
        // Without READ_PHONE_STATE, the method returns the empty string before the
        // TelephonyManager is touched.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return IMEI;
        }
        IMEI = tm.getDeviceId();
        // A null or empty id from the system also ends as "", so callers get a non-null String on
        // these paths.
        if (!TextUtils.isEmpty(IMEI)) {
            return IMEI;
        }
        return "";
    }
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    public static int getStatusBarHeight() {
        Resources resources = App.getContext().getResources();
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId);
        return statusBarHeight;
    }
    public static int getNavigationBarHeight() {
        Resources resources = App.getContext().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        // The result is 0 when the dimen name is unknown or hasNavigationBar reports no bar.
        if (id > 0 && hasNavigationBar()) {
            height = resources.getDimensionPixelSize(id);
        }
        return height;
    }
    private static boolean hasNavigationBar() {
        Resources resources = App.getContext().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasBar = id > 0 ? resources.getBoolean(id) : false;
        String sNavBarOverride = null;
        try {
            // the emulator property overrides the resource setting
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class);
            sNavBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
            // Only the exact strings 1 and 0 override the resource value; anything else, or a
            // reflection failure caught below, keeps it.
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

    /**
     * Returns versionName, or null if the package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName = null;
        try {
            // Flag 0 asks for no optional PackageInfo sections; versionName is filled without
            // them.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

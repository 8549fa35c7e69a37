/*
 * App.onCreate calls init with the configured app id. After that, get hands every ad helper the
 * SDK's manager, from which each helper creates a TTAdNative bound to its activity.
 */
package com.torverex.scb.android.kisscamera.ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torverex.scb.android.kisscamera.ad.util.Constants;

/**
 * Starts the Pangolin SDK once and hands out its TTAdManager.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(Constants.PANGOLIN_APPID)
                .build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}

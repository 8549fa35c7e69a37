/* Stand-in for the Pangolin SDK's manager: hands out ad loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The real SDK asks for phone and location permissions here; the stand-in needs none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}

/*
 * Uses the same shared-instance pattern as BannerHelper, but for one feed ad. A load replaces the
 * held ad only when a new one arrives, rendering goes through BannerHelper.ExpressListener, and
 * destroy releases the ad. The caller chooses the view size in dp.
 */
package com.torverex.scb.android.kisscamera.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torverex.scb.android.kisscamera.ad.config.TTAdManagerHolder;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ad.util.Logger;

import java.util.List;

/**
 * Shows one openadsdk express feed (info-flow) ad in a container. Callers share the single
 * instance returned by create().
 */
public class InformationFlowHelper {

    private String TAG = "InformationFlowHelper";

    private static InformationFlowHelper instance;

    /**
     * The one live feed ad, shared by every screen that uses this instance.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * The context is not kept: each ad is built on the activity that shows it.
     */
    public static InformationFlowHelper create(Context mcontext) {
        // Double-checked as in BannerHelper: the lock is taken only while no instance exists.
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Loads a feed ad of widthDp by heightDp (a height of 0 lets the ad choose), renders it and
     * puts its view into the container.
     */
    public void showPangolinInfoFlow(final FrameLayout container, Activity activity, float widthDp, float heightDp) {
        // A call with 300 and 0 asks for a view 300 dp wide, with the accepted image size fixed at
        // 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The old ad is released only after a non-empty load, so a failed load leaves it
                // showing.
                destroy();
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new BannerHelper.ExpressListener(TAG, container));
                mTTAd.render();
            }
        });
    }

    /**
     * Also called from the load callback before replacing the ad; nulling the field makes a second
     * call do nothing.
     */
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}

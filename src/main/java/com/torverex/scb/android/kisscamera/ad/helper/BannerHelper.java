/*
 * A single shared instance holds at most one live ad per SDK. Each show call releases the ad it
 * held, builds a new one on the given activity and places its view in the container: at once for
 * qq.e, and only after rendering succeeds for openadsdk. Because the instance is shared, a show on
 * one screen releases the ad another screen still displays. Only destroyAd releases an ad without
 * replacing it.
 */
package com.torverex.scb.android.kisscamera.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.torverex.scb.android.kisscamera.ad.config.TTAdManagerHolder;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ad.util.Logger;
import com.torverex.scb.android.kisscamera.ad.util.Tool;

import java.util.List;

/**
 * Shows a banner ad from the openadsdk SDK (showPangolinBanner) or the qq.e SDK (showTencentBanner)
 * in the given container. Callers share the single instance returned by create().
 */
public class BannerHelper {

    private String TAG = "BannerHelper";

    /**
     * Created lazily by create() and never cleared, so it outlives every activity that used it.
     */
    private static BannerHelper instance;

    /**
     * The last loaded express ad; the next successful load or destroyAd destroys it.
     */
    private TTNativeExpressAd mTTAd;

    private UnifiedBannerView mBannerView;

    /**
     * The context is not kept: each ad is built on the activity that shows it.
     */
    public static BannerHelper create(Context mcontext) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from creating two instances.
        if (instance == null) {
            synchronized (BannerHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Loads one express banner as wide as the screen at a 640:100 ratio, renders it and puts its
     * view into the container.
     */
    public void showPangolinBanner(final FrameLayout container, final Activity activity) {
        // If this width comes out as 360, the accepted view size is 360 by 360*100/640 = 56.25.
        float width = Tool.px2dip(activity, Tool.getScreenWidth(activity));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_BANNER_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, width * 100 / 640)
                .setImageAcceptedSize(640, 100)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A load with no ads keeps the previous ad and whatever the container shows.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The earlier ad is destroyed only once a replacement has arrived.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new ExpressListener(TAG, container));
                // The render result goes to ExpressListener, which alone puts the view on screen;
                // a render failure leaves the container unchanged.
                mTTAd.render();
            }
        });
    }

    /**
     * Replaces the container's content with a new banner view and loads it.
     */
    public void showTencentBanner(final FrameLayout container, final Activity activity) {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        mBannerView = new UnifiedBannerView(activity, Constants.TencentAppId, Constants.Tencent_BANNER_ID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Logger.outPut(TAG, "tencent onNoAD : code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                Logger.outPut(TAG, "tencent onADReceive");
            }
        });
        // Cleared and filled before loadAD, so the container holds the new, still empty banner
        // view while it loads.
        container.removeAllViews();
        container.addView(mBannerView);
        mBannerView.loadAD();
    }

    /**
     * Releases whichever banners were created.
     */
    public void destroyAd() {
        // Fields are nulled so that a second call, or a later show, does not destroy the same ad
        // twice.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    /**
     * Puts a rendered express ad's view into its container, replacing what it held.
     */
    static class ExpressListener implements TTNativeExpressAd.ExpressAdInteractionListener {

        /**
         * Package-visible and static so InformationFlowHelper can reuse it. It keeps only the tag
         * for logging and the target container, not the ad.
         */
        private final String tag;
        private final FrameLayout container;

        ExpressListener(String tag, FrameLayout container) {
            this.tag = tag;
            this.container = container;
        }

        @Override
        public void onAdClicked(View view, int type) {
            Logger.outPut(tag, "pangolin onAdClicked");
        }

        @Override
        public void onAdShow(View view, int type) {
            Logger.outPut(tag, "pangolin onAdShow");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            Logger.outPut(tag, "pangolin onRenderFail : msg = " + msg + " code = " + code);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Emptied first, so repeated renders never stack views in the container.
            container.removeAllViews();
            container.addView(view);
        }
    }
}

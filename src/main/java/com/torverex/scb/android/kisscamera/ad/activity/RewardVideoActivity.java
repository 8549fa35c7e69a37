/*
 * Sets no content view, so the activity is blank apart from the ad. onCreate chooses one of two
 * load paths, and each is driven entirely by SDK callbacks. If neither a load callback nor an
 * error callback arrives, the blank activity stays open.
 */
package com.torverex.scb.android.kisscamera.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.torverex.scb.android.kisscamera.ad.config.TTAdManagerHolder;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ad.util.Logger;

/**
 * Loads and shows one rewarded video from the platform that AD_SHOW_TYPE names, and finishes when
 * the video closes or fails to load.
 */
public class RewardVideoActivity extends AppCompatActivity {

    private String TAG = "RewardVideoActivity";

    /**
     * Kept in a field because the listener's onADLoad must reach the ad it belongs to in order to
     * show it.
     */
    private RewardVideoAD mRewardVideoAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact PANGOLIN value takes the openadsdk path; every other value, including
        // unknown ones, goes to qq.e.
        if (Constants.AD_SHOW_TYPE == Constants.PANGOLIN) {
            loadPangolinVideo();
        } else {
            loadTencentVideo();
        }
    }

    private void loadPangolinVideo() {
        // One ad per request, with a portrait accepted image size of 1080 by 1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_VIDEO_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is set before showRewardVideoAd, so the close callback that
                // finishes the activity cannot be missed.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdClose() {
                        finish();
                    }
                });
                ad.showRewardVideoAd(RewardVideoActivity.this);
            }
        });
    }

    private void loadTencentVideo() {
        // The field is assigned here, before loadAD runs below, so onADLoad never sees it null.
        mRewardVideoAD = new RewardVideoAD(this, Constants.TencentAppId, Constants.Tencent_REWARD_VIDEO_ID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                mRewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG, "tencent onADShow");
            }

            @Override
            public void onADClose() {
                finish();
            }

            @Override
            public void onError(AdError adError) {
                Logger.outPut(TAG, "tencent onError : code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
                finish();
            }
        });
        mRewardVideoAD.loadAD();
    }
}

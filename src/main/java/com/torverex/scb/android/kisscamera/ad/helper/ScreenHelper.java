/*
 * Shows a single interstitial ad on demand from either of two ad SDKs: Pangolin through
 * showPangolinScreen, Tencent through showTencentScreen. The Pangolin path builds its loader once
 * and requests one express interstitial sized from the screen width. It renders the first returned
 * ad and shows it over the caller's activity only after rendering succeeds. The Tencent path
 * discards any earlier interstitial, builds a new one, applies video settings through
 * setVideoOption, loads it, and shows it as a popup when it arrives. Both ads live in fields of
 * the shared instance that create caches, and destroyAd releases whichever ones exist.
 */
package com.torverex.scb.android.kisscamera.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torverex.scb.android.kisscamera.ad.config.TTAdManagerHolder;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ad.util.Logger;
import com.torverex.scb.android.kisscamera.ad.util.TToast;
import com.torverex.scb.android.kisscamera.ad.util.Tool;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class ScreenHelper {

    private String TAG = "ScreenHelper";

    /**
     * Filled by the first create call and returned by every later one. The constructor is public,
     * so other instances can still be made directly.
     */
    private static ScreenHelper instance;

    /**
     * Built on the first showPangolinScreen call and reused by later calls.
     */
    private TTAdNative mTTAdNative;

    /**
     * The current Tencent interstitial. Its listener callbacks read this field rather than a
     * captured reference, so they act on whatever ad the field holds when they run.
     */
    private UnifiedInterstitialAD iad;

    /**
     * Becomes true on the first onDownloadActive so the downloading toast appears once. Nothing in
     * this class sets it back to false, so the toast shows at most once per instance.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * The Pangolin ad last kept from a load; it is destroyed before being replaced and in
     * destroyAd.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * The context from whichever call built this instance, used for the ad loader, screen width,
     * toasts and the Wi-Fi check.
     */
    private final Context context;

    public ScreenHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one. The argument
     * matters only on the first call.
     */
    public static ScreenHelper create(Context mcontext) {
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new ScreenHelper(mcontext);
                }
            }
        }
        return instance;
    }

    public void showPangolinScreen(final Activity activity) {
        // The permission request runs together with the loader's creation, so it happens only on
        // this first call.
        if (mTTAdNative == null) {
                //step1:获取TTAdNative对象，用于请求广告
                mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
                /** 建议SDK初始化防止在广告加载前，做初始化获取设备权限动作 */
                TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        }

        int screenWidth = Tool.getScreenWidth(context);
        // Asks for a square four fifths of the screen width, converted to dp. Integer division
        // comes first: a 1080 px screen at density 3 gives 1080/5*4 = 864 px, then 864/3 + 0.5 =
        // 288.5, truncated to 288 dp. A 1082 px screen also gives 864 px, because 1082/5 is 216.
        int px2dip = Tool.px2dip(context, screenWidth / 5 * 4);
        //step2:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(px2dip, px2dip)
                .setImageAcceptedSize(640, 320)
                .build();
        //step3:调用loadInteractionExpressAd请求插屏广告
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求广告失败回调
            @Override
            public void onError(int code, String message) {
                // A failed request is only logged; nothing is shown and there is no retry.
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }
            //请求广告成功回调，返回广告对象
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG,"pangolin onNativeExpressAdLoad");
                // An empty or null list returns early and leaves any previously held ad in place.
                if (ads == null || ads.size() == 0) {
                    Logger.outPut(TAG, "ads == null || ads.size() == 0 = " + (ads == null || ads.size() == 0));
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1). The previous one is
                // destroyed first, as showTencentScreen does with its ad.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // The listener is attached before render so that onRenderSuccess can display the
                // ad. An ad that fails to render is only logged and never shown.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Logger.outPut(TAG, "pangolin onAdDismiss");
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.outPut(TAG, "pangolin onRenderFail : msg = " + msg + " code = " + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.outPut(TAG, "pangolin onRenderSuccess");
                        // Reads the field, so if a newer load replaced mTTAd before this render
                        // finished, the newer ad is the one shown. The activity is the one passed
                        // to this call.
                        mTTAd.showInteractionExpressAd(activity);
                    }
                });
                // An ad that downloads nothing needs no download listener: it renders now.
                if (mTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    mTTAd.render();
                    return;
                }
                // Download-type ads get a listener that turns each download stage into a toast
                // telling the user what a tap does next.
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onAdDismiss");
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(context, "下载中，点击暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(context, "下载暂停，点击继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(context, "下载失败，点击重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(context,"点击安装");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(context, "安装完成，点击图片打开");
                    }
                });
                // Rendering starts only after the download listener is attached.
                mTTAd.render();
            }
        });
    }

    /**
     * 广点通插屏代码流程：
     *      1.初始化广告数据对象
     *      2.设置广告加载回调监听
     *      3.设置广告展示回调监听
     *      4.设置广告插屏展示方式
     */
    public void showTencentScreen(final Activity activity){
        // The previous interstitial is closed and then destroyed before another is built, so only
        // one exists at a time.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(activity, Constants.TencentAppId, Constants.Tencent_SCREEN_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.outPut(TAG, "tencent onADReceive");
                // The media listener is set only when the received ad is a native video.
                if (iad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Logger.outPut(TAG, "tencent onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.outPut(TAG, "tencent onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long videoDuration) {
                            Logger.outPut(TAG, "tencent onVideoReady :videoDuration = " + videoDuration);
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.outPut(TAG, "tencent onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.outPut(TAG, "tencent onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.outPut(TAG, "tencent onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.outPut(TAG, "tencent onVideoError :  code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Logger.outPut(TAG, "tencent onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            Logger.outPut(TAG, "tencent onVideoPageClose");
                        }
                    });
                }
                // Guards against destroyAd having cleared the field before this callback ran.
                if (iad != null) {
                    iad.showAsPopupWindow();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG, "tencent onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                // The message is formatted with the device's default locale.
                String tip = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD : " + tip);
            }

            @Override
            public void onADOpened() {
                // The eCPM values are read from the ad when it opens, for logging only.
                Logger.outPut(TAG, "tencent onADOpened : eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG, "tencent onADExposure  ");
            }

            @Override
            public void onADClicked() {
                // getExt may return null; in that case an empty string is logged instead of the
                // clickUrl entry.
                Logger.outPut(TAG, "tencent onADClicked " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG, "tencent onADLeftApplication  ");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG, "tencent onADClosed  ");
                // Closing here does not destroy the ad. It stays in the field until the next
                // showTencentScreen or destroyAd.
                if (iad != null) {
                    iad.close();
                }
            }

        });
        // setVideoOption dereferences iad, so it must follow the assignment above. It runs before
        // loadAD so the settings are in place when the request goes out.
        setVideoOption();
        iad.loadAD();
    }

    /**
     * 设置视频广告的相关属性
     */
    private void setVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        // Videos auto-play muted and only on Wi-Fi, and the detail page is muted too.
        VideoOption option = builder.setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setDetailPageMuted(true)
                .build();
        iad.setVideoOption(option);
        // Limits accepted video length to between 5 and 15.
        iad.setMinVideoDuration(5);
        iad.setMaxVideoDuration(15);
        boolean netType = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi state is checked once, at this call. A later change of network does not update the
        // play policy set below.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && info.isConnected()) { // 已连接Wi-Fi场景
            netType = true;
        }
        // Wi-Fi下自动播放，其他网络下手动点击播放
        iad.setVideoPlayPolicy(netType ? VideoOption.VideoPlayPolicy.AUTO : VideoOption.VideoPlayPolicy.MANUAL);
    }


    /**
     * Releases whichever ads were created and forgets them. Either field may be null if that SDK
     * was never used.
     */
    public void destroyAd() {
        // Nulling after destroy means a later Pangolin load does not destroy the same ad again.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (iad != null) {
            iad.destroy();
            iad = null;
        }
    }
}

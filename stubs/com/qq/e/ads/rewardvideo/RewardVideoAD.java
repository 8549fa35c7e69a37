/*
 * Stand-in for the Tencent ad SDK's rewarded video. loadAD() reports onError for an empty position
 * id, else onADLoad, on the main looper; showAD() shows a placeholder dialog and reports its close.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public class RewardVideoAD {

    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String appId, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, nothing is fetched here: only an empty position id fails.
     */
    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(5004, "position id is empty"));
            } else {
                listener.onADLoad();
            }
        });
    }

    public void showAD() {
        AdPlaceholder.show(activity, AdPlaceholder.view(activity, "广点通激励视频", 0xFF1971C2),
                listener::onADClose);
        listener.onADShow();
    }
}

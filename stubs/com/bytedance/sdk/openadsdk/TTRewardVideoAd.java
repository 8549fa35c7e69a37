/* Stand-in for the Pangolin SDK's rewarded video: a placeholder dialog that reports shown and closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdPlaceholder;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video plays here; the real ad plays one before it closes.
     */
    public void showRewardVideoAd(Activity activity) {
        AdPlaceholder.show(activity, AdPlaceholder.view(activity, "穿山甲激励视频", 0xFFE8590C),
                () -> listener.onAdClose());
        listener.onAdShow();
    }
}

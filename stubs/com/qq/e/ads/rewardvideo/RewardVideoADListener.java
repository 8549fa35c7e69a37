/* Stand-in for the Tencent ad SDK's rewarded video listener. */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onADClose();

    void onError(AdError adError);
}

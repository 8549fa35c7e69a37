/* Stand-in for the banner library's click listener (1.4 API), which no registry here serves. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

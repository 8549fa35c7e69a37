/* Stand-in for the Pangolin SDK's start settings; the stand-in needs none of them. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        /**
         * The app id is dropped here; the real SDK's config keeps it.
         */
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}

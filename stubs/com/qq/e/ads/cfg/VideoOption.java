/* Stand-in for the Tencent ad SDK's video settings; placeholder ads play no video. */
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class AutoPlayPolicy {
        public static final int WIFI = 0;
    }

    public static class VideoPlayPolicy {
        public static final int AUTO = 1;
        public static final int MANUAL = 2;
    }

    /**
     * Every setter here ignores its argument and build() returns an empty option, unlike the real
     * SDK builder, which keeps the settings.
     */
    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}

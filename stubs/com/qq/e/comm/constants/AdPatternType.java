/* Stand-in for the Tencent ad SDK's ad kinds; its placeholder ads are never video. */
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    public static final int NATIVE_VIDEO = 2;
}

/*
 * Holds the shared ad-platform configuration. The platform ids and the selected platform value are
 * read elsewhere through these static fields. The non-final fields can be reassigned at runtime.
 * The URLs and the keys are fixed strings.
 */
package com.drarerix.nl.camcorder.makeup.ad.util;

public class Constants {
    /*广点通配置*/
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";//应用id

    public static final String Tencent_REWARD_VIDEO_ID = "YOUR_TENCENT_REWARD_VIDEO_ID";//激励视频

    public static final String Tencent_INFO_FLOW_ID = "YOUR_TENCENT_INFO_FLOW_ID";//信息流

    public static final String Tencent_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";//开屏

    public static final String Tencent_SCREEN_ID = "YOUR_TENCENT_SCREEN_ID";//插屏

    public static final String Tencent_BANNER_ID = "YOUR_TENCENT_BANNER_ID";//BANNER广告

    public static final String Tencent_Banner_ID = "YOUR_TENCENT_BANNER_ID_2";//BANNER广告
    /*广点通配置 end*/

    /*穿山甲配置*/
    public static final String PANGOLIN_APPID = "YOUR_PANGOLIN_APP_ID";//应用id

    /**
     * Unlike the fields above, these ids are not final, so code can replace them at runtime and
     * every later read sees the new value.
     */
    public static String PANGOLIN_VIDEO_ID = "YOUR_PANGOLIN_VIDEO_ID";//激励视频

    public static String PANGOLIN_COOPEN_ID = "YOUR_PANGOLIN_COOPEN_ID";//开屏

    public static String PANGOLIN_SCREEN_ID = "";//插屏

    public static String PANGOLIN_BANNER_ID = "YOUR_PANGOLIN_BANNER_ID";//BANNER广告

    public static String PANGOLIN_INFO_FLOW_ID_ALL = "YOUR_PANGOLIN_INFO_FLOW_ID";//信息流
    /*穿山甲配置 end*/


    public static final String VIDEO = "Video";
    /**
     * These labels name ad placement kinds; Screen maps to the text ScreenHelper rather than
     * Screen.
     */
    public static final String Coopen = "Coopen";
    public static final String Screen = "ScreenHelper";
    public static final String Banner = "Banner";


    /**
     * Selects the ad platform by comparison with PANGOLIN (1) and TENCENT (2). Its starting value
     * of 2 matches TENCENT. Because it is mutable, it can be switched while the app runs.
     */
    public static int AD_SHOW_TYPE = 2;//广告平台
    public static int PANGOLIN = 1;
    public static final String Url_YinSi = "http://cdn.example/resourcelabel/word/privacy.html";
    public static final String Url_User_XieYi = "http://cdn.example/resourcelabel/word/agreement.html";
    /**
     * The platform codes are plain mutable ints, so AD_SHOW_TYPE only means a platform while these
     * codes keep their values 1 and 2.
     */
    public static int TENCENT = 2;

    public static final String Url_BaiDu = "https://cpu.baidu.com/1022/d4509cc7/i?pu=1&promotion_media_channel=34016";
    public static String IS_FIRST_START = "IS_FIRST_START";
    public static final int ChannelId = 9;
}

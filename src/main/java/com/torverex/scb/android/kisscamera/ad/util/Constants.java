/*
 * Holds shared values for the ad code: app and slot ids for the Pangolin and Tencent SDKs, the two
 * provider codes and the one chosen, a preference key, page addresses and tag names. Several
 * fields are not final, so other code may reassign them at run time.
 */
package com.torverex.scb.android.kisscamera.ad.util;

/**
 * 一些公共静态常量
 */
public class Constants {

    public static final int ChannelId = 9;

    /**
     * Also the default that Tool.getShareValue returns when a key has no stored value.
     */
    public static int PANGOLIN = 1;//穿山甲广告

    public static int TENCENT = 2;//广点通广告

    //广告类型(1穿山甲,2广点通)
    public static int AD_SHOW_TYPE = 2;

    //穿山甲appid(开屏,Banner,信息流,视频)
    public static final String PANGOLIN_APPID = "YOUR_PANGOLIN_APP_ID";

    //穿山甲开屏广告id
    public static String PANGOLIN_COOPEN_ID = "YOUR_PANGOLIN_COOPEN_ID";

    //穿山甲Banner广告id
    public static String PANGOLIN_BANNER_ID = "YOUR_PANGOLIN_BANNER_ID";

    //穿山甲信息流广告id
    public static String PANGOLIN_INFO_FLOW_ID_ALL = "YOUR_PANGOLIN_INFO_FLOW_ID";

    //穿山甲视频广告id
    public static String PANGOLIN_VIDEO_ID = "YOUR_PANGOLIN_VIDEO_ID";

    //穿山甲插屏广告
    public static String PANGOLIN_SCREEN_ID = "";

    //广点通appid(开屏,信息流,Banner,视频)
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";

    //广点通开屏广告id
    public static final String Tencent_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";

    //广点通Banner广告id
    public static final String Tencent_BANNER_ID = "YOUR_TENCENT_BANNER_ID";

    //广点通信息流广告id
    public static final String Tencent_INFO_FLOW_ID = "YOUR_TENCENT_INFO_FLOW_ID";

    //广点通激励视频广告id
    public static final String Tencent_REWARD_VIDEO_ID = "YOUR_TENCENT_REWARD_VIDEO_ID";

    //广点通插屏广告
    public static final String Tencent_SCREEN_ID = "YOUR_TENCENT_SCREEN_ID";

    //广点通Banner广告id
    public static final String Tencent_Banner_ID = "YOUR_TENCENT_BANNER_ID_2";

    /**
     * A preference key name whose value equals the field's own name.
     */
    public static String IS_FIRST_START = "IS_FIRST_START";

    //用户协议
    public static final String Url_User_XieYi = "http://static.example/resourcelabel/word/user-agreement.html";

    //隐私协议
    public static final String Url_YinSi = "http://static.example/resourcelabel/word/privacy-policy.html";

    public static final String Url_BaiDu = "https://cpu.baidu.com/1022/YOUR_BAIDU_CPU_APP_ID/i?pu=1&promotion_media_channel=34016";

    /**
     * These four strings label ad kinds. Screen matches the ScreenHelper class name.
     */
    public static final String Screen = "ScreenHelper";
    public static final String Coopen = "Coopen";
    public static final String Banner = "Banner";
    public static final String VIDEO = "Video";
}

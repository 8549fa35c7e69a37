/*
 * Drives MainActivity and RewardVideoActivity under Robolectric and checks the ads by the texts
 * their views show, using HomeTest's helpers to run queued tasks and find dialogs. Tests change
 * static Constants fields, so restore puts them back and destroys every home started, keeping each
 * test independent of the one before.
 */
package com.torverex.scb.android.kisscamera;

import static com.torverex.scb.android.kisscamera.HomeTest.dialogWith;
import static com.torverex.scb.android.kisscamera.HomeTest.idle;
import static com.torverex.scb.android.kisscamera.HomeTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.view.ViewGroup;

import com.torverex.scb.android.kisscamera.ad.activity.RewardVideoActivity;
import com.torverex.scb.android.kisscamera.ad.helper.ScreenHelper;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ad.util.Tool;
import com.torverex.scb.android.kisscamera.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/** The ads of the home screen, the rewarded video and the interstitial helper. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @After
    public void restore() {
        HomeTest.destroyHomes();
        Constants.AD_SHOW_TYPE = 2;
        Constants.PANGOLIN_SCREEN_ID = "";
        Constants.PANGOLIN_VIDEO_ID = "YOUR_PANGOLIN_VIDEO_ID";
    }

    /**
     * Reads a private MainActivity field by reflection, so the test can inspect the handler and
     * timer, which have no accessor.
     */
    private static Object field(MainActivity activity, String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void homeShowsTencentBannerAndPopupAndReleasesThemOnDestroy() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the tasks queued during setup before the checks.
        idle();
        MainActivity activity = controller.get();
        ViewGroup banner = activity.findViewById(R.id.fl_bannerContainer);
        assertTrue(shows(banner, "广点通Banner广告"));
        assertNotNull(dialogWith("广点通插屏广告"));

        // Disagreeing closes the policy dialog; after that, the home holds a pending message 1 on
        // its handler.
        dialogWith("同意").findViewById(R.id.tv_disagree).performClick();
        Handler handler = (Handler) field(activity, "mHandler");
        Timer timer = (Timer) field(activity, "mBannerTimer");
        assertTrue(handler.hasMessages(1));
        // Destroying must empty the banner container, close the popup, drop message 1 and cancel
        // the banner timer; each is checked below.
        controller.destroy();
        idle();
        assertEquals(0, banner.getChildCount());
        assertNull(dialogWith("广点通插屏广告"));
        assertFalse(handler.hasMessages(1));
        // Timer.schedule throws IllegalStateException once a timer is cancelled, so reaching the
        // AssertionError means the timer still runs.
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1);
            throw new AssertionError("the banner timer still runs");
        } catch (IllegalStateException cancelled) {
            // a cancelled timer takes no more tasks
        }
    }

    @Test
    public void types3And4AlternateThePlatformOnEachLoad() throws Exception {
        Constants.AD_SHOW_TYPE = 3;
        MainActivity activity = HomeTest.startHome();
        ViewGroup banner = activity.findViewById(R.id.fl_bannerContainer);
        // With type 3 and nothing stored, the first home shows the openadsdk banner, and both
        // stored values switch to TENCENT for the next load.
        assertTrue(shows(banner, "穿山甲广告"));
        assertEquals(Constants.TENCENT, Tool.getShareValue(Constants.Banner));
        assertEquals(Constants.TENCENT, Tool.getShareValue(Constants.Screen));
        assertNull(dialogWith("广点通插屏广告"));
        // The banner timer's message reloads the banner on the other platform.
        ((Handler) field(activity, "mHandler")).sendEmptyMessage(0);
        idle();
        assertTrue(shows(banner, "广点通Banner广告"));
        assertEquals(Constants.PANGOLIN, Tool.getShareValue(Constants.Banner));
        // A new home reads the stored Screen value and so shows the qq.e popup.
        activity.finish();
        HomeTest.startHome();
        assertNotNull(dialogWith("广点通插屏广告"));

        // Type 4 with both values preset to PANGOLIN: the home shows the qq.e banner, and both
        // values end at TENCENT.
        Constants.AD_SHOW_TYPE = 4;
        Tool.setShareValue(Constants.Banner, Constants.PANGOLIN);
        Tool.setShareValue(Constants.Screen, Constants.PANGOLIN);
        activity = HomeTest.startHome();
        assertTrue(shows(activity.findViewById(R.id.fl_bannerContainer), "广点通Banner广告"));
        assertEquals(Constants.TENCENT, Tool.getShareValue(Constants.Banner));
        assertEquals(Constants.TENCENT, Tool.getShareValue(Constants.Screen));
    }

    @Test
    public void pangolinScreenNeedsACodeIdThenRendersAndShows() {
        MainActivity activity = HomeTest.startHome();
        // Before a screen code id is set, the helper shows no dialog; once it is set, the helper
        // renders and shows one, and destroyAd closes it.
        ScreenHelper helper = new ScreenHelper(activity);
        helper.showPangolinScreen(activity);
        idle();
        assertNull(dialogWith("穿山甲广告"));
        Constants.PANGOLIN_SCREEN_ID = "screen-id";
        helper.showPangolinScreen(activity);
        idle();
        assertNotNull(dialogWith("穿山甲广告"));
        helper.destroyAd();
        idle();
        assertNull(dialogWith("穿山甲广告"));
    }

    @Test
    public void rewardVideoShowsTheAdAndFinishesWhenItCloses() {
        // The default type is not PANGOLIN, so this takes the qq.e path, and the activity stays
        // open until the ad dialog is dismissed.
        RewardVideoActivity tencent = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        idle();
        assertFalse(tencent.isFinishing());
        // Dismissing the ad dialog closes the video, whose close callback finishes the activity.
        dialogWith("广点通激励视频").dismiss();
        idle();
        assertTrue(tencent.isFinishing());

        Constants.AD_SHOW_TYPE = Constants.PANGOLIN;
        RewardVideoActivity pangolin = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        idle();
        dialogWith("穿山甲激励视频").dismiss();
        idle();
        assertTrue(pangolin.isFinishing());
        // Without a video code id the load reports an error, and onError finishes the activity
        // straight away.
        Constants.PANGOLIN_VIDEO_ID = "";
        RewardVideoActivity failed = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        idle();
        assertTrue(failed.isFinishing());
    }
}

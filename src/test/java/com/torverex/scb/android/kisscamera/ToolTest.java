/*
 * Checks the ad/util helpers on an xhdpi screen and that the com.drarerix copies of Tool and
 * ScreenUtils agree with them. A Banner value set through one Tool must read back through the
 * other, and the first read expects the default before any set.
 */
package com.torverex.scb.android.kisscamera;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ad.util.ScreenUtils;
import com.torverex.scb.android.kisscamera.ad.util.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of ad/util that the screens rest on, and the other version's copies of them. */
@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void utilRules() {
        Application app = RuntimeEnvironment.getApplication();
        // At xhdpi the density is 2: 5 px is 2.5 dp, rounded to 3, and 4.9 px is 2.45 dp, rounded
        // to 2.
        assertEquals(3, Tool.px2dip(app, 5));
        assertEquals(2, Tool.px2dip(app, 4.9f));

        assertEquals(Constants.PANGOLIN, Tool.getShareValue("Banner"));
        Tool.setShareValue("Banner", Constants.TENCENT);
        assertEquals(Constants.TENCENT, Tool.getShareValue("Banner"));
        assertEquals(Constants.TENCENT, com.drarerix.nl.camcorder.makeup.ad.util.Tool.getShareValue("Banner"));

        assertEquals("", Tool.getIMEI(app));
        assertEquals("6.9.121", Tool.getVersionName(app));
        assertEquals(0, Tool.getNavigationBarHeight());
        assertEquals(0, ScreenUtils.getNavigationBarHeight());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ScreenUtils.getScreenWidth(app));
        assertEquals(0, com.drarerix.nl.camcorder.makeup.ad.util.ScreenUtils.getNavigationBarHeight());
    }
}

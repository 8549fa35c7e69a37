/*
 * Checks the settings screen and the app's file provider under Robolectric. The first test clicks
 * each of two rows. For each click it builds WebActivity from the intent the click started and
 * checks its title and loaded URL, then backs out of both screens. The second test gets a
 * FileProvider content URI for a file in the files dir and reads the file back through the content
 * resolver.
 */
package com.torverex.scb.android.kisscamera;

import static com.torverex.scb.android.kisscamera.HomeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torverex.scb.android.kisscamera.ad.activity.WebActivity;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The settings screen, its web pages and the file provider. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsShowVersionAndAdAndOpenBothPages() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        // The label is V plus the version name that ToolTest checks, 6.9.121.
        assertEquals("V6.9.121", ((TextView) activity.findViewById(R.id.tv_version_code)).getText().toString());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_infoFlow_layout)).getChildCount());

        // These are parallel arrays: index i pairs a row with its page title and URL, so the three
        // must keep one length and one order.
        int[] rows = {R.id.rl_yinsi, R.id.rl_user};
        String[] titles = {"隐私声明", "用户协议"};
        String[] pages = {Constants.Url_YinSi, Constants.Url_User_XieYi};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // This takes the intent off Robolectric's queue, so each pass sees only the intent its
            // own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            // The WebView shadow only records loadUrl calls, so this compares the exact URL string
            // with the constant.
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            web.findViewById(R.id.iv_back).performClick();
            assertTrue(web.isFinishing());
        }
        activity.findViewById(R.id.iv_onBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void providerGivesContentUrisForTheAppsFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "shared.txt");
        Files.writeString(file.toPath(), "kiss");
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        assertEquals("content://com.torverex.scb.android.kisscamera.fileprovider/files/shared.txt", uri.toString());
        // Reading through the resolver shows that the URI maps back to the same file, not only
        // that it is formatted right.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("kiss", new String(in.readAllBytes()));
        }
    }
}

/*
 * Starts MainActivity as the launcher does, then drives its tiles, entries, policy dialog,
 * permissions, gallery pick and back handling under Robolectric with native graphics. The static
 * helpers here are shared with AdTest: idle runs queued main-thread tasks, startHome records every
 * home it creates so tearDown can destroy it, and shows and dialogWith find views and dialogs by
 * their text. Most checks read the next started intent rather than running the started screen.
 */
package com.torverex.scb.android.kisscamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.sticker.camera.ui.AlbumActivity;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;
import com.martin.ads.omoshiroilib.ui.EditActivity;
import com.torverex.scb.android.kisscamera.ad.activity.RewardVideoActivity;
import com.torverex.scb.android.kisscamera.ad.activity.WebActivity;
import com.torverex.scb.android.kisscamera.ad.application.App;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ui.MainActivity;
import com.torverex.scb.android.kisscamera.ui.SettingActivity;
import com.torverex.scb.android.kisscamera.ui.WebAdActivity;
import com.ylian.bighead.activity.BigHeaderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen's features, through MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Runs every main-looper task already due without moving the clock, so delayed posts stay
     * queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every home started here, in start order; destroyHomes empties it after destroying each one.
     */
    private static final List<ActivityController<MainActivity>> homes = new ArrayList<>();

    static MainActivity startHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        homes.add(controller);
        idle();
        return controller.get();
    }

    /** Destroying the homes stops their 45 s banner timers, which would post into later tests. */
    static void destroyHomes() {
        homes.forEach(ActivityController::destroy);
        homes.clear();
    }

    @After
    public void tearDown() {
        destroyHomes();
    }

    /**
     * findViewsWithText matches views under root whose text contains the given string, ignoring
     * case.
     */
    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The showing dialog that holds the text, or null. */
    static Dialog dialogWith(String text) {
        // getShownDialogs also returns dialogs that were later dismissed, hence the isShowing
        // check; the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    static View firstChild(Activity activity, int id) {
        // Assumes the view with that id is a ViewGroup; returns null when it has no children.
        return ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    static Class<?> nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // it returns null when none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void launcherStartsHomeWithTilesAndOneBannerPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // The manifest's launcher entry must name MainActivity, and the running application must
        // be App.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = startHome();
        RecyclerView rv = activity.findViewById(R.id.rv_func);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // The RecyclerView's children in layout order give the three tile titles, so adding or
        // reordering tiles changes this list.
        assertEquals(Arrays.asList("头像加V", "贴纸滤镜", "图片滤镜"), titles);
        ViewPager pager = (ViewPager) firstChild(activity, R.id.banner);
        // The banner's first child is its ViewPager, whose adapter counts one page.
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void policyDialogAgreeKeepsItAwayDisagreeBringsItBack() {
        MainActivity first = startHome();
        Dialog dialog = dialogWith("同意");
        // Disagreeing dismisses the dialog; two seconds later the home shows a new dialog, not the
        // old one again.
        dialog.findViewById(R.id.tv_disagree).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog again = dialogWith("同意");
        assertNotSame(dialog, again);

        again.findViewById(R.id.tv_privacy).performClick();
        // The dialog's links start WebActivity, and the test reads those intents from the
        // application's shadow.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("flg", 0));
        again.findViewById(R.id.tv_user_agreement).performClick();
        web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("用户协议", web.getStringExtra("title"));
        assertEquals(2, web.getIntExtra("flg", 0));

        // Agreeing stores the flag; after three seconds no dialog has come back, and a new home
        // shows none either.
        again.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(dialogWith("同意"));
        first.finish();
        startHome();
        assertNull(dialogWith("同意"));
    }

    @Test
    public void tilesAndEntriesOpenTheirScreens() {
        MainActivity activity = startHome();
        RecyclerView rv = activity.findViewById(R.id.rv_func);
        // Tile positions 0, 1 and 2 open BigHeaderActivity, AlbumActivity and an ACTION_PICK
        // chooser.
        rv.getChildAt(0).performClick();
        assertEquals(BigHeaderActivity.class, nextStarted(activity));
        rv.getChildAt(1).performClick();
        assertEquals(AlbumActivity.class, nextStarted(activity));
        rv.getChildAt(2).performClick();
        // The third tile's intent is read with getNextStartedActivity directly, since only its
        // action is checked.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());

        // Index-matched arrays: the entry at position i must start the screen at position i.
        int[] entries = {R.id.ll_add_v, R.id.ll_paster, R.id.ll_news, R.id.ll_video, R.id.iv_setting};
        Class<?>[] screens = {BigHeaderActivity.class, AlbumActivity.class, WebAdActivity.class,
                RewardVideoActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i], nextStarted(activity));
        }
        ViewPager pager = (ViewPager) firstChild(activity, R.id.banner);
        // A tap on the one banner page opens the rewarded video.
        pager.getChildAt(0).performClick();
        assertEquals(RewardVideoActivity.class, nextStarted(activity));
        // The static starter aims its intent at MainActivity itself.
        MainActivity.startActivity(activity);
        assertEquals(MainActivity.class, nextStarted(activity));
    }

    @Test
    public void newsShowsTheNewsPage() {
        WebAdActivity activity = Robolectric.buildActivity(WebAdActivity.class).setup().get();
        // The WebView is the only child of the content frame, since the activity sets no layout.
        WebView webView = (WebView) firstChild(activity, android.R.id.content);
        assertEquals(Constants.Url_BaiDu, shadowOf(webView).getLastLoadedUrl());
        // With only the first page loaded, canGoBack is false, so back finishes the activity at
        // once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takePhotoOpensCameraWhenGrantedAndAsksAgainOnDenialUntilNeverAskAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // With both permissions granted, the take button opens the camera preview directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity activity = startHome();
        activity.findViewById(R.id.take).performClick();
        assertEquals(CameraPreviewActivity.class, nextStarted(activity));

        // Only RECORD_AUDIO is denied now, and the request asks for just that one.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        activity.findViewById(R.id.ll_take_photo).performClick();
        // getLastRequestedPermission returns the most recent requestPermissions call recorded on
        // this activity.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
        // A denial while a rationale would still be shown brings a toast and a fresh request.
        deny(activity, request);
        assertEquals("权限获取失败，可能会导致程序运行异常！", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(request, again);

        // "Never ask again": the system shows no dialog any more, so the app stops asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        // After this denial no new request follows: the last recorded request is still the same
        // object.
        deny(activity, again);
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
    }

    /** Answers as the system does, whose dispatch ends the pending request before the callback. */
    private static void deny(Activity activity, ShadowActivity.PermissionsRequest request) {
        // Clearing this private Activity flag lets the callback's own follow-up request go through
        // instead of meeting one still pending.
        ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void galleryPickSendsTheLastRowsPathToEdit() throws Exception {
        // A provider that answers with no cursor at all; first, as the cursors set below stay.
        assertNull(pick(null).getStringExtra("image_path"));
        // A real 7 by 5 PNG on disk, so EditActivity can decode it and its width of 7 can be
        // checked.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Two rows: the first path does not exist and the second is the image; the home sends the
        // last row's path.
        Intent edit = pick(new Object[][]{{"/no/such.png"}, {image.getPath()}});
        assertEquals(image.getPath(), edit.getStringExtra("image_path"));
        EditActivity editActivity = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ImageView imageView = (ImageView) firstChild(editActivity, android.R.id.content);
        assertEquals(7, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());

        // A cursor with no rows still starts EditActivity, with the image_path extra present but
        // null.
        edit = pick(new Object[0][]);
        assertTrue(edit.hasExtra("image_path"));
        assertNull(edit.getStringExtra("image_path"));
    }

    private Intent pick(Object[][] rows) {
        // Each call starts a fresh home, registers the optional cursor for the picked uri, taps
        // the filter entry, answers the pick with that uri and returns the intent sent to
        // EditActivity.
        MainActivity activity = startHome();
        // A gallery app's own provider answers; Robolectric's media provider would answer for "media".
        Uri uri = Uri.parse("content://gallery.app/images/1");
        if (rows != null) {
            RoboCursor cursor = new RoboCursor();
            cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
            cursor.setResults(rows);
            shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        }
        activity.findViewById(R.id.ll_photo_filter).performClick();
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick must target the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pickIntent.getData());
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class, shadowOf(edit).getIntentClass());
        return edit;
    }

    @Test
    public void backTwiceOpensExitDialogWithAdAndCancelCloses() {
        MainActivity activity = startHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the press-again toast; there is no exit
        // dialog yet.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith("退出"));
        // A second press opens the exit dialog, whose ad container holds an openadsdk ad view as
        // its first child.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle();
        Dialog exit = dialogWith("退出");
        assertNotNull(exit);
        ViewGroup ad = exit.findViewById(R.id.fl_ad);
        assertEquals("穿山甲广告", ((TextView) ad.getChildAt(0)).getText().toString());
        // Cancel closes the dialog and leaves the home running.
        exit.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }
}

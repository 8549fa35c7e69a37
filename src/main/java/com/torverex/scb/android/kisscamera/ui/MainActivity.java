/*
 * Runs the home screen: a one-image auto-playing banner, a horizontal row of three feature tiles,
 * and shortcut buttons that open the camera, the gallery picker, the editors and the ad screens.
 * initView wires the views, fills the banner and tiles, and shows the first-start policy dialog.
 * It then loads a banner ad and a screen ad and starts a 45-second timer. The timer thread and the
 * policy dialog callback both post to mHandler, which reloads the banner or re-runs the policy
 * check on the main thread. A gallery pick comes back through onActivityResult, which resolves the
 * file path and hands it to the editor, and the back key is gated by a two-second double-press
 * window before an exit dialog appears.
 */
package com.torverex.scb.android.kisscamera.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analog.lib.baseui.activity.BaseActivity;
import com.analog.lib.baseui.refresh.BaseRvAdapter;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.camera.sticker.camera.ui.AlbumActivity;
import com.torverex.scb.android.kisscamera.ArcView;
import com.torverex.scb.android.kisscamera.BannerImageLoaderImpl;
import com.torverex.scb.android.kisscamera.IndexBean;
import com.torverex.scb.android.kisscamera.IndexFuncAdapter;
import com.torverex.scb.android.kisscamera.R;
import com.torverex.scb.android.kisscamera.ad.activity.RewardVideoActivity;
import com.torverex.scb.android.kisscamera.ad.dialog.UserPolicyDialog;
import com.torverex.scb.android.kisscamera.ad.helper.BannerHelper;
import com.torverex.scb.android.kisscamera.ad.helper.InformationFlowHelper;
import com.torverex.scb.android.kisscamera.ad.helper.ScreenHelper;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ad.util.ScreenUtils;
import com.torverex.scb.android.kisscamera.ad.util.SharedPreUtils;
import com.torverex.scb.android.kisscamera.ad.util.Tool;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;
import com.martin.ads.omoshiroilib.ui.EditActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ylian.bighead.activity.BigHeaderActivity;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the adapter's item click callback, so taps on the feature tile row arrive in
 * onItemClick.
 */
public class MainActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {

    private static final String TAG = "SplashActivity";

    private ArcView mArcView;
    private RelativeLayout mRlScrollTopView;
    private ImageView mIvCamera;

    private RecyclerView mRvFunc;
    private IndexFuncAdapter mIndexFuncAdapter;

    /**
     * Request codes matched in onActivityResult; the gallery picker is started with
     * REQUEST_GALLERY (2) from both the filter button and the filter tile.
     */
    private static int REQUEST_CAMERA = 1;
    private static int REQUEST_GALLERY = 2;
    private Banner mBanner;
    /**
     * Time in ms of the last back press that showed the toast. It starts at zero, so the first
     * press always counts as a first press.
     */
    private long mExitTime;

    private FrameLayout mBannerLayout;
    private RelativeLayout mLandVideoDrawLayout;
    private long mBackPressedTime;
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    /**
     * Created lazily in startBannerTimer, then cancelled and set to null in onDestroy.
     */
    private Timer mBannerTimer;

    /**
     * Starts this screen from another BaseActivity with a plain explicit intent and no extras.
     */
    public static void startActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(View view) {
        setSwipeBackEnable(false);
        mIvCamera = findView(R.id.take, true);

        mBanner = findView(R.id.banner);
        mRvFunc = findView(R.id.rv_func);
        mRlScrollTopView = findView(R.id.scroll_top_view);
        mBannerLayout = findView(R.id.fl_bannerContainer);
        mArcView = findView(R.id.arc_view);


        // The tiles scroll horizontally, and the adapter reports taps back to this activity, which
        // picks the action by the tile's title.
        mIndexFuncAdapter = new IndexFuncAdapter();
        mIndexFuncAdapter.setOnItemClickListener(this);
        mRvFunc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvFunc.setAdapter(mIndexFuncAdapter);

        
        initBanner();

        
        initRv();

        initHeight();

        
        // Runs before the ads load, and shows the dialog only while the first-start flag is not
        // set.
        showUserAndPolicyDialog();

        findView(R.id.iv_setting).setOnClickListener(v -> {
            Intent intent=new Intent(mActivity,SettingActivity.class);
            startActivity(intent);
        });

        // The camera screen opens only after the permission request grants; the camera image tap
        // in onClick takes the same path.
        findView(R.id.ll_take_photo).setOnClickListener(v -> {
            
            requestPermissions();
        });

        // The picked image comes back to onActivityResult under REQUEST_GALLERY, where its path is
        // resolved and sent to EditActivity.
        findView(R.id.ll_photo_filter).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_GALLERY);
        });

        findView(R.id.ll_add_v).setOnClickListener(v -> startActivity(new Intent(mActivity, BigHeaderActivity.class)));

        findView(R.id.ll_paster).setOnClickListener(v -> startActivity(new Intent(mActivity, AlbumActivity.class)));

        findView(R.id.ll_news).setOnClickListener(v -> {
            Intent intent = new Intent(this, WebAdActivity.class);
            startActivity(intent);
        });

        findView(R.id.ll_video).setOnClickListener(v -> {
            Intent intent = new Intent(this,RewardVideoActivity.class);
            startActivity(intent);
        });

        // Ads load once here; after that, the timer reloads the banner every 45 s through
        // mHandler.
        loadBanner();
        loadScreen();
        startBannerTimer();
    }

    public void initBanner() {
        
        mBanner.setIndicatorGravity(6);
        
        mBanner.setImageLoader(new BannerImageLoaderImpl());
        
        
        // Every banner tap, whatever the page position, opens the reward video screen.
        mBanner.setOnBannerListener(position -> {
            startActivity(new Intent(this, RewardVideoActivity.class));
        });
        
        // The list holds a single drawable resource id, so the banner has one page even with
        // auto-play on.
        List images = new ArrayList();
        images.add(R.mipmap.ic_main_banner_1);
        
        mBanner.setImages(images);
        
        mBanner.isAutoPlay(true);
        
        // 3000 ms between page turns.
        mBanner.setDelayTime(3000);
        
        mBanner.start();
    }

    private void initRv() {
        
        // Tile titles double as keys, because onItemClick switches on these exact strings. If a
        // title changes here without its matching case, the tile only posts the handler message.
        List<IndexBean> list = new ArrayList<>();
        
        IndexBean indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_add_v);
        indexBean.setBgResId(R.drawable.bg_res_1);
        indexBean.setTitle("头像加V");
        list.add(indexBean);

        

        IndexBean indexBean2 = new IndexBean();
        indexBean2.setResId(R.mipmap.ic_func_tiezhi);
        indexBean2.setBgResId(R.drawable.bg_res_2);
        indexBean2.setTitle("贴纸滤镜");
        list.add(indexBean2);

        IndexBean indexBean3 = new IndexBean();
        indexBean3.setResId(R.mipmap.ic_func_lvjing);
        indexBean3.setBgResId(R.drawable.bg_res_3);
        indexBean3.setTitle("图片滤镜");
        list.add(indexBean3);

        mIndexFuncAdapter.setData(list);
    }


    private void initHeight() {

        // Views have no height until layout has run. So after 100 ms the arc view copies the
        // measured height of the top view.
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mArcView.getLayoutParams();
                layoutParams.height = mRlScrollTopView.getHeight();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(layoutParams);
            }
        }, 100);

        // This post runs after the first one and sets the height back to MATCH_PARENT, so the
        // copied height holds only from about 100 ms to 200 ms.
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mArcView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(layoutParams);
            }
        }, 200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; after that, only the camera image is checked
        // here.
        super.onClick(v);
        if (v == mIvCamera) {
            requestPermissions();
        }

    }

    /**
     * What == 1 re-runs the policy dialog check and what == 0 (banner timer) reloads the banner.
     * What 2 (tile click) arrives here and is ignored.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                showUserAndPolicyDialog();
            } else if (msg.what==0){
                loadBanner();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture gives a result code other than OK and is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The bitmap from the "data" extra is only measured and logged.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                int photoWidth = photo.getWidth();
                int photoHeight = photo.getHeight();
                
                Log.d(TAG, "onActivityResult: " + photoWidth + " " + photoHeight);
                
            } else if (requestCode == REQUEST_GALLERY) {
                // The returned content Uri is queried for the single file-path column in proj.
                Uri uri = data.getData();
                String imgPath = null;
                String[] proj = {MediaStore.Images.Media.DATA};
                ContentResolver resolver = getContentResolver();
                
                Cursor cursor = resolver.query(uri, proj, null, null, null);
                // If several rows come back, the last row's path wins. With no rows or no cursor,
                // imgPath stays null and null is sent to EditActivity.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    }
                    cursor.close();
                }
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("image_path", imgPath);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. Example: with mExitTime 0, a press at 10000 ms
        // gives 10000 > 2000, so the toast shows and mExitTime becomes 10000. A press at 11500
        // gives 1500, so the exit dialog opens. A press at 13000 instead gives 3000 and counts as
        // a new first press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a dialog from dialog_ad that cannot be dismissed by back or an outside tap. It
     * carries an info-flow ad in fl_ad and is stretched to the full screen width; exit ends the
     * process and cancel dismisses the dialog.
     */
    private void showExitDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        TextView tvExit = inflate.findViewById(R.id.tv_dialog_exit);
        TextView tvCancel = inflate.findViewById(R.id.tv_dialog_cancel);
        FrameLayout infoFlowLayout = inflate.findViewById(R.id.fl_ad);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.setView(inflate).show();
        
        InformationFlowHelper.create(this).showPangolinInfoFlow(infoFlowLayout, this, 350, 0);
        // The window is resized after show(), using the screen width in pixels from ScreenUtils.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);
        tvExit.setOnClickListener(v -> {
            System.exit(0);
        });
        tvCancel.setOnClickListener(v -> alertDialog.dismiss());
    }

    @Override
    protected void onDestroy() {
        // Both ad helpers release their ads here.
        super.onDestroy();
        ScreenHelper.create(this).destroyAd();
        BannerHelper.create(this).destroyAd();
        // Clearing all queued messages and cancelling the timer stops delayed banner reloads and
        // policy checks from running on a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBannerTimer != null) {
            mBannerTimer.cancel();
            mBannerTimer = null;
        }
        
    }

    /**
     * The camera opens only when both camera and audio are granted. A denial shows a toast and
     * starts another request, unless the system no longer shows its dialog ("never ask again").
     */
    private void requestPermissions() {
        String[] per = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscriber gets one Boolean for the whole set of permissions and opens
        // CameraPreviewActivity only when it is true.
        rxPermissions.request(per).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    startActivity(new Intent(MainActivity.this, CameraPreviewActivity.class));
                } else {
                    showToast("权限获取失败，可能会导致程序运行异常！");
                    // The retry calls this method again, so each denial loops back to the system
                    // dialog while either permission still shows a rationale.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, per[0])
                            || ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, per[1])) {
                        requestPermissions();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // The action is chosen by the tile's title, not its position, so reordering the list in
        // initRv does not change what a tile opens.
        String title = mIndexFuncAdapter.getData().get(position).getTitle();
        switch (title) {
            case "头像加V":
                startActivity(new Intent(mActivity, BigHeaderActivity.class));
                break;
            case "贴纸滤镜":
                startActivity(new Intent(mActivity, AlbumActivity.class));
                break;
            case "图片滤镜":
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_GALLERY);
                break;
            default:

                break;
        }
        mHandler.sendEmptyMessageDelayed(2,2000);
    }


    private void showUserAndPolicyDialog() {
        // The flag defaults to false when it has never been stored, so on a fresh install the
        // dialog shows. When the dialog calls back, message 1 is posted after 2 s, which calls
        // this method again. The dialog therefore comes back after each callback for as long as
        // the flag still reads false.
        boolean isFirstStart = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!isFirstStart) {
            UserPolicyDialog userPolicyDialog = new UserPolicyDialog(
                    this, () -> {
                        mHandler.sendEmptyMessageDelayed(1,2*1000);
            });
            userPolicyDialog.show();
        }
    }


    
    /**
     * The task runs on the Timer's own thread, so it only posts message 0, and mHandler calls
     * loadBanner on the main thread. The first run is 45 s after start, then every 45 s. A second
     * call would add another task to the same timer.
     */
    private void startBannerTimer() {
        if (mBannerTimer == null) {
            mBannerTimer = new Timer();
        }
        mBannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(0).sendToTarget();
            }
        }, 45 * 1000, 45 * 1000);
    }


    
    /**
     * AD_SHOW_TYPE picks the ad source. Modes 1 and 2 always use one fixed ScreenHelper call each,
     * and modes 3 and 4 alternate between the two calls by flipping the value stored under
     * "ScreenHelper" on each call. In mode 3 the screen shown matches the value read before the
     * flip, and in mode 4 it matches the value just written. Any stored value other than the first
     * constant, including none, takes the else branch. Another mode value shows nothing.
     */
    private void loadScreen() {
        if (Constants.AD_SHOW_TYPE == 1) {
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            } else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            } else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            }
        }
    }

    /**
     * Follows the same mode rules as loadScreen but keeps its own stored key, "Banner", so banner
     * and screen alternate independently. Runs from initView and again on each 45-second timer
     * tick.
     */
    private void loadBanner() {
        if (Constants.AD_SHOW_TYPE == 1) {
            BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            }
        }
    }

}

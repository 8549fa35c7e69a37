/*
 * Shows the settings screen. Two rows open WebActivity, each with its own title and an flg of 1 or
 * 2, the back icon finishes the screen, and a version label and an info-flow ad fill the rest.
 * onCreate sets the layout and looks up the ad container before initViews loads the ad into it,
 * and onDestroy releases the ad.
 */
package com.torverex.scb.android.kisscamera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torverex.scb.android.kisscamera.R;
import com.torverex.scb.android.kisscamera.ad.activity.WebActivity;
import com.torverex.scb.android.kisscamera.ad.helper.InformationFlowHelper;
import com.torverex.scb.android.kisscamera.ad.util.Tool;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private FrameLayout mInfoFlowLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must be found before initViews runs, because loadInformationFlowAd places the ad into
        // this container.
        mInfoFlowLayout = findViewById(R.id.fl_infoFlow_layout);
        initViews();

    }

    private void initViews() {
        findViewById(R.id.rl_yinsi).setOnClickListener(this);
        findViewById(R.id.rl_user).setOnClickListener(this);
        findViewById(R.id.iv_onBack).setOnClickListener(this);
        TextView tvVersion = findViewById(R.id.tv_version_code);
        // The version name is shown with a "V" prefix.
        tvVersion.setText("V" + Tool.getVersionName(this));

        loadInformationFlowAd();
    }

    @Override
    public void onClick(View v) {
        // Only the two rows and the back icon are registered, so any other view id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.rl_yinsi:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("title", "隐私声明");
                intent1.putExtra("flg", 1);
                startActivity(intent1);
                break;

            case R.id.rl_user:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("flg", 2);
                startActivity(intent2);
                break;
            case R.id.iv_onBack:
                finish();
                break;
        }

    }

    private void loadInformationFlowAd() {
        // The screen width in pixels goes through Tool.px2dip before it is passed to the helper as
        // the ad width.
        float screenWidth = Tool.px2dip(this, Tool.getScreenWidth(this));
        InformationFlowHelper.create(getApplicationContext()).showPangolinInfoFlow(mInfoFlowLayout, this, screenWidth, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad loaded in loadInformationFlowAd when the screen closes.
        InformationFlowHelper.create(this).destroy();
    }
}

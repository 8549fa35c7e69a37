/*
 * Reads two extras, title and flg, from the starting intent and loads one of two fixed page
 * addresses into the layout's WebView; the back icon just finishes.
 */
package com.torverex.scb.android.kisscamera.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torverex.scb.android.kisscamera.R;
import com.torverex.scb.android.kisscamera.ad.util.Constants;

/**
 * Shows the privacy statement (flg 1) or the user agreement (flg 2) under the title it is given.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        // flg defaults to 1 when absent, and every value other than 2, not just 1, loads the
        // privacy page.
        int flg = getIntent().getIntExtra("flg", 1);
        webView.loadUrl(flg == 2 ? Constants.Url_User_XieYi : Constants.Url_YinSi);
    }
}

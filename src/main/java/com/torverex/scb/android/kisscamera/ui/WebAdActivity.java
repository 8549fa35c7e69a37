/*
 * Creates its WebView in code as the whole content, with JavaScript on and pages kept inside it by
 * a plain WebViewClient.
 */
package com.torverex.scb.android.kisscamera.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torverex.scb.android.kisscamera.ad.util.Constants;

/**
 * The news page: Constants.Url_BaiDu in a WebView. Back goes back in the page first.
 */
public class WebAdActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(Constants.Url_BaiDu);
    }

    @Override
    public void onBackPressed() {
        // With page history, back steps one page back; on the first page, the activity finishes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

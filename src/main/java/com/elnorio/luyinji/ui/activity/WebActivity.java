/*
 * Opens a page in a WebView under a title bar: start packs the title and address into the
 * launching intent, and onCreate reads both back after super.onCreate has run.
 */
package com.elnorio.luyinji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.BaseActivity;

/**
 * A web page under a title bar; the close icon ends the screen.
 */
public class WebActivity extends BaseActivity {

    public ImageView imgFinish;
    public TextView tvTitle;
    public RelativeLayout topView;
    public WebView webview;

    /**
     * These extra keys must match the ones onCreate reads, or the title and address arrive as
     * null.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
        imgFinish.setOnClickListener(v -> finish());
    }
}

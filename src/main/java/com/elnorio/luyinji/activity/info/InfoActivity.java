/*
 * Shows one of two bundled HTML pages in a WebView. The int extra intent_h5_type picks the page
 * and the title: 0 gives the user page, and any other value gives the privacy page. Each finished
 * page load calls setParam, which runs JavaScript functions in the page and passes in the app
 * name. The back image and the hardware back key step back through WebView history before closing
 * the activity, and onDestroy empties and tears down the WebView.
 */
package com.elnorio.luyinji.activity.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private int mUrlType = 0;
    private String mStrUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData(){
        Intent intent = getIntent();
        // Without an intent, the title keeps its layout text and mStrUrl stays empty.
        if (intent == null) {
            return;
        }
        mUrlType = intent.getIntExtra("intent_h5_type", 0);
        if (mUrlType == 0) {
            tvTitle.setText(R.string.h5_title_user);
            mStrUrl = "file:////android_asset/network.html";
        } else {
            tvTitle.setText(R.string.h5_title_privacy);
            mStrUrl = "file:////android_asset/privacy.html";
        }
    }

    WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each completed load, so pages reached by links or history also get the
            // values.
            setParam();
            super.onPageFinished(view, url);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        wvContent.setVerticalScrollBarEnabled(false);
        // onResume follows onCreate, so this page is loaded again there with mClient already
        // attached. It is loaded again each time the activity returns to the foreground.
        wvContent.loadUrl(mStrUrl);
        wvContent.setWebViewClient(mClient);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wvContent.loadUrl(mStrUrl);
    }

    private void setParam() {
        String strAppName = getString(R.string.app_name);
        // The app name is placed inside a single-quoted JavaScript string literal and passed to
        // the page's setAppName.
        wvContent.loadUrl("javascript:setAppName('" + strAppName + "')");
        // 设置公司全称
        wvContent.loadUrl("javascript:setCompanyName()");
        wvContent.loadUrl("javascript:setCompanyAds()");
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        if (wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while history exists; otherwise the default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvContent.canGoBack()) {
            wvContent.goBack(); //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wvContent != null) {
            // Blanks the content and history, detaches the view from its parent ViewGroup and then
            // destroys it. Nulling the field afterwards makes the check skip this on any later
            // call.
            wvContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvContent.clearHistory();
            ((ViewGroup) wvContent.getParent()).removeView(wvContent);
            wvContent.destroy();
            wvContent = null;
        }
        super.onDestroy();
    }
}

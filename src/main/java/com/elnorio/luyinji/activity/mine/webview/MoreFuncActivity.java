/*
 * Shows a web page inside a WebView; the page address and how to handle it come from two intent
 * extras. A back button walks the page history, and the header follows the page title. onCreate
 * binds the views, then initData fills mUrl from the extras, then initView configures the WebView
 * and loads mUrl, so that order must hold for the load to see the chosen address. Page scripts
 * reach the activity through a JavaScript bridge registered under the name "android", and its
 * methods are called off the main thread.
 */
package com.elnorio.luyinji.activity.mine.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.ToastUtil;

public class MoreFuncActivity extends BaseActivity {

    /**
     * Address that initView loads; it stays empty when the url type extra matches none of the
     * handled values.
     */
    private String mUrl = "";

    @BindView(R.id.img_back)
    ImageView imgBack;     //返回
    @BindView(R.id.img_xx)
    ImageView imgXx;     //关闭页面
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_func);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        if (getIntent() == null) {
            finish();
        }
        // For "COMMON" the address is used as is, "COMMON_PERSON" appends the account id and an
        // app name as query parameters, and "WEB_OUTSITE" hands the address to another app and
        // closes this screen.
        String jumpUrl = getIntent().getStringExtra("intent_h5_type");
        String urlType = getIntent().getStringExtra("intent_url_type");
        if ("COMMON".equals(urlType)) {
            mUrl = jumpUrl;
        }
        if("COMMON_PERSON".equals(urlType)){//个人中心
            // With a stored account id of 42 the address gains
            // "?aid=42&appName=PTUDASHEN_ANDROID_ELNORIO"; when no id is stored, the empty default
            // leaves "aid=" blank.
            String aidQuery = "?aid=" + LYJPreference.Instance().getString("account_id", "") + "&appName=PTUDASHEN_ANDROID_ELNORIO";
            mUrl = jumpUrl + aidQuery;
        } else if ("WEB_OUTSITE".equals(urlType)) {
            //打开外部浏览器
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(jumpUrl);
            intent.setData(content_url);
            // createChooser lets the user pick which installed app opens the address, with the
            // select_chrome string as the chooser title.
            startActivity(Intent.createChooser(intent, getString(R.string.select_chrome)));
            finish();
        }
    }

    private void initView() {
        WebSettings wsSettings = webView.getSettings();
        // Lets HTTPS pages load HTTP resources; this setter exists only from API 21, and the check
        // runs it on levels above 21.
        if (Build.VERSION.SDK_INT > 21)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setBlockNetworkImage(false);
        // Installing a WebViewClient keeps link navigation inside this WebView, and returning the
        // superclass result (false) lets the WebView load each clicked link itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Copies each page title into the header, so the title changes as the user
                // navigates.
                tvTitle.setText(title);
            }
        });
        //支持javascript
        wsSettings.setJavaScriptEnabled(true);
        wsSettings.setDefaultTextEncodingName("UTF-8");
        // 设置可以支持缩放
        wsSettings.setSupportZoom(true);
        // 设置出现缩放工具
        wsSettings.setBuiltInZoomControls(true);
        wsSettings.setDisplayZoomControls(false);
        //扩大比例的缩放
        wsSettings.setUseWideViewPort(true);
        //自适应屏幕
        wsSettings.setLoadWithOverviewMode(true);
        //开启DOM存储
        wsSettings.setDomStorageEnabled(true);
        //设置接口
        webView.addJavascriptInterface(new WebMethod(), "android");

        webView.loadUrl(mUrl);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back first steps through the WebView history and closes the screen only once
                // there is nothing left to go back to.
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        });

        // The close icon is hidden, so its listener matters only if something makes the icon
        // visible again.
        imgXx.setVisibility(View.GONE);
        imgXx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private class WebMethod{
        @JavascriptInterface
        public void closeWebView() {
            finish();
        }

        @JavascriptInterface
        public void watchVideoByAd(String content) {
            Toast.makeText(MoreFuncActivity.this, "观看激励视频", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void h5ResCode(String content) {
            // TextUtils.isEmpty is true for null as well as "", so either returns before the code
            // comparisons.
            if (TextUtils.isEmpty(content)) return;
            if (content.equals("9990")) {
            }else if(content.equals("9991")){
            }
        }

        @JavascriptInterface
        public void startNewActivity(String content) {
            ToastUtil.showToast(content);
        }

        /**
         * JS-回调传值用
         */
        private void httpCallback(final String callback, final String json) {
            // evaluateJavascript must run on the main thread while bridge methods run on a
            // background thread, so the call is posted through runOnUiThread.
            MoreFuncActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the named function with json as a single-quoted string argument:
                    // callback "onResult" with json {"ok":1} gives
                    // javascript:onResult('{"ok":1}').
                    String url = "javascript:" + callback + "('" + json + "')";
                    webView.evaluateJavascript(url, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
        }
    }
}

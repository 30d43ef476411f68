/*
 * Shows a web page inside a WebView, taking the address from the "contentLink" extra and the
 * toolbar title from the "h5Title" extra. initData applies the WebSettings, attaches a
 * WebViewClient and a WebChromeClient, and only then loads the address, so the first load already
 * runs with those settings and callbacks. The client resets the progress bar when a page starts,
 * and the chrome client feeds it progress values and hides it at 100. Back press and the toolbar
 * arrow both step back through the WebView history before closing, and onDestroy destroys the
 * WebView before the base teardown.
 */
package com.bradavex.truefreesports.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityH5ShowBinding;

public class H5ShowActivity extends BaseActivity<ActivityH5ShowBinding> {
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null when the extra is missing; the check before loadUrl treats both null and empty as
        // no load, which leaves the WebView blank.
        String contentUrl = getIntent().getStringExtra("contentLink");
        initWebView();
        dataBinding.h5Show.requestFocus();
        dataBinding.h5Show.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始加载网页时将进度条置为0
                dataBinding.progressBar.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // With this request-based callback the WebView also reports failures of
                // subresources such as images or scripts, so any single failed resource on the
                // page dismisses the waiting dialog.
                waitingDialog.dismiss();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Called for any response with an HTTP error status, whether it is the main page
                // or a subresource.
                waitingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load every link itself instead of handing the
                // address to another app.
                return false;
            }
        });
        dataBinding.h5Show.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                dataBinding.progressBar.setProgress(newProgress);
                // For example, 40 only moves the bar, while 100 moves it to full and then hides
                // it.
                if (newProgress == 100)
                    dataBinding.progressBar.setVisibility(View.GONE);
                super.onProgressChanged(view, newProgress);
            }
        });
        if (!TextUtils.isEmpty(contentUrl))
            dataBinding.h5Show.loadUrl(contentUrl);
    }

    @Override
    protected void setTitle() {
        super.setTitle();
        String barTitle = getIntent().getStringExtra("h5Title");
        dataBinding.appTitle.titleTxt.setText(barTitle);
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves like onBackPressed: it goes back one page while
                // history exists, and it closes the activity only from the first page.
                if (dataBinding.h5Show.canGoBack())
                    dataBinding.h5Show.goBack();
                else
                    finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    private void initWebView() {
        WebSettings setting = dataBinding.h5Show.getSettings();
         //缩放以适应屏幕的大小
        setting.setUseWideViewPort(true);
        // 控制内容是否下载
        setting.setBlockNetworkLoads(false);
        // 是否可访问content:// 地址
        setting.setAllowContentAccess(true);
        // 以概览模式加载页面
        setting.setLoadWithOverviewMode(true);
        // 布局方式
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕

        setting.setJavaScriptEnabled(true);  //支持js
        //不允许加载http和https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 允许 DOM storage
        setting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setting.setAllowUniversalAccessFromFileURLs(false);
            setting.setAllowFileAccessFromFileURLs(false);
        }
        // 字体缩放百分比，默认100
        setting.setTextZoom(100);
        // 是否支持缩放
        setting.setSupportZoom(true);
        // 是否允许js自行打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否内置缩放机制
        setting.setBuiltInZoomControls(false);
        setting.setAllowFileAccess(true); //设置可以访问文件
        // 是否支持多窗口
        setting.setSupportMultipleWindows(false);
        // 打开 geolocation 功能
        setting.setGeolocationEnabled(true);
        // 是否显示缩放按钮
        setting.setDisplayZoomControls(false);

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown, and no WebView method may be called
        // on it afterwards.
        dataBinding.h5Show.destroy();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        if (dataBinding.h5Show.canGoBack())
            dataBinding.h5Show.goBack();
        else
            super.onBackPressed();
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_h5_show;
    }
}

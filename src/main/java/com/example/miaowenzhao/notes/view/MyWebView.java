/*
 * WebView with helpers to load a page with JavaScript on, to expose a Java object to page scripts,
 * and to drive a progress bar from the loading progress. setURL installs a client that keeps
 * clicked links inside this view, and setProgress replaces any earlier WebChromeClient.
 */
package com.example.miaowenzhao.notes.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 在本控件内加载网页，可显示加载进度
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setURL(String url) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this view instead
                // of handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        loadUrl(url);
    }

    @SuppressLint("JavascriptInterface")
    public void setjsObject(Object object, String name) {
        // Page scripts reach the object's methods under the given name after the next page load.
        addJavascriptInterface(object, name);
    }

    /**
     * 进度条显示加载进度，加载完成后隐藏
     */
    public void setProgress(final ProgressBar progressBar) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }
}

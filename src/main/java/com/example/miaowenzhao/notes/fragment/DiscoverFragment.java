/*
 * Displays a fixed web page in MyWebView. onCreateView inflates the layout, init looks up the web
 * view and the progress bar, and initView sets the address and hands the bar to the web view to
 * show loading progress.
 */
package com.example.miaowenzhao.notes.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.view.MyWebView;

/**
 * 发现 加载网址
 */

public class DiscoverFragment extends Fragment {
    private static final String TAG = "DiscoverFragment";
    private MyWebView webView;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_post, container, false);
        init(inflate); //初始化视图
        initView();  //初始化数据
        return inflate;
    }

    private void init(View view) {
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);
    }

    private void initView() {
        // The address is fixed in code, so showing a different page means editing this call.
        webView.setURL("https://www.wenjiwu.com/");
        webView.setProgress(progressBar);
    }
}

/*
 * Shows the registration page bundled at assets/http/register/index.html in a MyWebView. It hands
 * the page an AndroidToJs object under the name androidObject, through which the page's script can
 * show toasts and close the screen.
 */
package com.example.miaowenzhao.notes.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.uitls.Uitls;
import com.example.miaowenzhao.notes.view.MyWebView;

/**
 * 用户注册界面
 * 注册操作由网页中的js完成，js可调用提示和退出。
 */
public class UserRegisterActivity extends AppCompatActivity {
    private MyWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        init();
        initView();
    }

    private void init() {
        webView = findViewById(R.id.web_view);
    }

    private void initView() {
        webView.setURL("file:///android_asset/http/register/index.html");
        webView.setjsObject(new AndroidToJs(this), "androidObject");
    }

    private class AndroidToJs{
        private Context context;
        AndroidToJs(Context context){
            this.context = context;
        }

        @JavascriptInterface
        public void setToast(String s){
            Uitls.showToast(context, s);
        }

        @JavascriptInterface
        public void quit(){
            ((Activity) context).finish();
        }
    }
}

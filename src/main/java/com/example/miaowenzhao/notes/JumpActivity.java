/*
 * Routing activity with no layout: it reads the "jump" extra, opens the welcome page or a browser,
 * and finishes in every case.
 */
package com.example.miaowenzhao.notes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.miaowenzhao.notes.activity.WelcomeActivity;
import com.example.miaowenzhao.notes.uitls.Uitls;

/**
 * 中转页面：StartActivity 传入 "jump"，"0" 进入欢迎页，"1" 用浏览器打开 "bean" 的网址，然后关闭自己
 */
public class JumpActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jump = getIntent().getStringExtra("jump");
        // Any other value, including a missing extra, opens nothing and only finishes.
        if ("0".equals(jump)) {
            Uitls.startAct(this, WelcomeActivity.class);
        } else if ("1".equals(jump)) {
            ResultBean bean = (ResultBean) getIntent().getSerializableExtra("bean");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()));
            startActivity(intent);
        }
        // Finishing right away keeps this routing page off the back stack.
        finish();
    }
}

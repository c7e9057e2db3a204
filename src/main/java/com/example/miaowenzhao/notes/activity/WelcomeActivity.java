/*
 * Splash screen that fades in a line of text, caches the signed-in user's profile when possible,
 * then opens MainActivity and finishes. A Handler drives the steps. Message 1, sent 500 ms after
 * onCreate, reveals text_body and animates its alpha from 0 to 1 over 1000 ms. When the animation
 * ends, message 2 follows at once if Uitls.phoneInternet returns true, or after another 500 ms
 * otherwise. The cached head URL, nickname and signature use the same keys as the login and
 * profile screens.
 */
package com.example.miaowenzhao.notes.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.example.miaowenzhao.notes.MainActivity;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

/**
 * 欢迎页面，一晃而过
 */
public class WelcomeActivity extends AppCompatActivity {
    private static final String TAG = "WelcomeActivity";

    private Context context = this;
    private TextView text_body;
    /**
     * Taken when the activity object is built; null means no one is signed in, and then nothing is
     * cached.
     */
    private MyUser user = BmobUser.getCurrentUser(MyUser.class);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);
        text_body = findViewById(R.id.text_body);
        Uitls.setTypeface(text_body, getAssets());

        // 延迟0.5秒后显示文字
        handler.sendEmptyMessageDelayed(1, 500);
    }


    // 1：文字渐显动画，2：进入主界面
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    text_body.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(text_body, "alpha", 0f, 1f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    objectAnimator.start();
                    // Adding the listener right after start still catches the end, because the
                    // animation finishes on later frames of this same thread.
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if(Uitls.phoneInternet(context)){
                                if(user != null){
                                    // The nickname is cached, or the account name until one is set.
                                    String nikename = user.getNikeName() != null ? user.getNikeName() : user.getUsername();
                                    if(user.getIcon() != null){
                                        saveMessage(user.getIcon().getFileUrl(), nikename, user.getInfro());
                                    }else {
                                        // With no icon, null is passed as the head URL, where the
                                        // other screens skip that key instead.
                                        saveMessage(null, nikename, user.getInfro());
                                    }
                                }
                                handler.sendEmptyMessage(2);
                            }else {
                                // When Uitls.phoneInternet is false, the user data is not cached
                                // and the switch waits another 500 ms.
                                handler.sendEmptyMessageDelayed(2, 500);
                            }

                        }
                    });
                    break;
                case 2:
                    Uitls.startAct(WelcomeActivity.this, MainActivity.class);
                    finish();
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, and the base Handler's
            // version does nothing.
            return false;
        }
    });

    private void saveMessage(String headUrl, String nikename, String signature){
        Sp.saveString(context, "saveUserHead", headUrl);
        Sp.saveString(context, "saveNikename", nikename);
        Sp.saveString(context, "saveSignature", signature);
    }
}

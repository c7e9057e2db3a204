/*
 * Diary editor: the user types a title and body, picks an image from the gallery and cycles
 * through four weather icons. Saving writes a local record and, when someone is logged in, a cloud
 * copy as well. The picked image path comes back through onActivityResult and is held in imgPath
 * until the save. The activity finishes right after saving, while the cloud save reports back only
 * through a log line.
 */
package com.example.miaowenzhao.notes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.Diary_db;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 写日记：标题、正文、图片、天气，保存到本地，登录时再存一份到云端
 */
public class CreateDiaryActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CreateDiaryActivity";

    private Toolbar toolbar;
    private EditText edit_title, edit_body;
    private ImageView img, img_weather;
    /**
     * Stays null until a picture is picked; it is saved as is with both records.
     */
    private String imgPath;
    /**
     * 0..3 对应 晴、多云、雨、雪
     */
    private int weather_id = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Sp.readInt(this, "img", R.style.MyTheme_0));//设置主题
        setContentView(R.layout.activity_create_diary);
        init();
        initView();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        edit_title = findViewById(R.id.edit_title);
        edit_body = findViewById(R.id.edit_body);
        img = findViewById(R.id.img);
        img_weather = findViewById(R.id.img_weather);
        img_weather.setOnClickListener(this);
        // One listener handles the weather, picture and save buttons, and onClick tells them apart
        // by view id.
        findViewById(R.id.img_img).setOnClickListener(this);
        findViewById(R.id.img_save).setOnClickListener(this);
    }

    private void initView() {
        // Shows the starting weather, sunny for id 0.
        img_weather.setImageResource(Uitls.lookUpWeather(weather_id));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_weather:
                // 每点一次换下一种天气
                weather_id = (weather_id + 1) % 4;
                // The modulo wraps 3 back to 0, so the id always names one of the four icons that
                // lookUpWeather knows.
                img_weather.setImageResource(Uitls.lookUpWeather(weather_id));
                break;
            case R.id.img_img:
                Uitls.skipPhoto(this);
                break;
            case R.id.img_save:
                saveDiary();
                // The local save completes before finish; the cloud save reports through its
                // listener, possibly after the activity is gone.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code that Uitls.skipPhoto uses; a cancelled pick leaves the previous
        // image in place.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            imgPath = Uitls.getImagePath(this, data.getData());
            Glide.with(this).load(imgPath).into(img);
        }
    }

    private void saveDiary() {
        // 与 CalenderAdapter 的格式相同，日历才能标出有日记的日子
        String time = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        String title = edit_title.getText().toString();
        String body = edit_body.getText().toString();

        SqliteDiary diary = new SqliteDiary();
        diary.setImgPath(imgPath);
        diary.setText_title(title);
        diary.setText_body(body);
        diary.setText_time(time);
        diary.setWeather_id(weather_id);
        diary.save();

        // 登录后同时保存到云端，抽屉里的“下载日记”会取回它
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        // With no logged-in user, the diary stays local only.
        if (user != null) {
            Diary_db db = new Diary_db();
            db.setUser(user);
            db.setTitle(title);
            db.setBody(body);
            db.setTime(time);
            db.setImgPath(imgPath);
            // The cloud table keeps the weather as a string, so the int is converted here.
            db.setWeather_id(String.valueOf(weather_id));
            db.save(new SaveListener<String>() {
                @Override
                public void done(String objectId, BmobException e) {
                    // Success and failure are only logged; nothing is retried or shown to the
                    // user.
                    Log.d(TAG, "" + objectId + " " + e);
                }
            });
        }
    }
}

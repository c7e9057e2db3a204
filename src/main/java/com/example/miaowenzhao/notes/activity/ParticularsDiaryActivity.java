/*
 * Displays one SqliteDiary from the "diary" extra: date in the toolbar, title, body, a character
 * count, a weather icon on the floating button, and an image loaded with Glide. The views are
 * found once in onCreate, while initView fills them on every onResume from the same intent.
 */
package com.example.miaowenzhao.notes.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

public class ParticularsDiaryActivity extends AppCompatActivity{
    private TextView text_body;
    private FloatingActionButton fab;
    private Toolbar toolbar;
    private ImageView img;
    private String imgPath;
    private TextView text_number,text_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate and before the layout is inflated.
        setTheme(Sp.readInt(this,"img",R.style.MyTheme_0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particulars_diary);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        text_body = findViewById(R.id.text_body);
        fab = findViewById(R.id.fab_btn);
        img = findViewById(R.id.img);
        text_number=findViewById(R.id.text_number);
        text_title=findViewById(R.id.text_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        SqliteDiary diary = (SqliteDiary) getIntent().getSerializableExtra("diary");
        setSupportActionBar(toolbar);
        toolbar.setTitle(diary.getText_time());
        // Tapping the navigation icon finishes with any shared-element exit transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        });
        text_body.setText(diary.getText_body());
        text_title.setText(diary.getText_title());
        Uitls.setTypeface(text_title,getAssets());
        // Uitls.lookUpWeather maps the stored weather id to a drawable resource for the button.
        fab.setImageResource(Uitls.lookUpWeather(diary.getWeather_id()));
        imgPath=diary.getImgPath();

        // Only runs of ASCII spaces are stripped before counting, so "ab  c d" becomes "abcd" and
        // shows 4. Line breaks and other whitespace still count.
        String temp=text_body.getText().toString().replaceAll(" +","");
        text_number.setText(""+temp.length());


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume's initView, so the path is read from the intent here.
        imgPath = ((SqliteDiary) getIntent().getSerializableExtra("diary")).getImgPath();
        Glide.with(this).load(imgPath).into(img);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_particulary, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}

/*
 * Read-only view of a SqilteNotes from the "Notes" extra. The post is split into postLength
 * segments: each text segment becomes a TextView, and each other segment becomes an ImageView
 * loaded from its path. Tapping an image opens LargerImageActivity with that path, animating the
 * tapped view as a shared element named "img". The toolbar shows the title, and its navigation
 * icon closes the screen.
 */
package com.example.miaowenzhao.notes.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

import java.util.List;

public class ParticularsNotesActivity extends AppCompatActivity {
    private static final String TAG = "ParticularsNotesActivity";
    private LinearLayout linear;
    private SqilteNotes notes;
    private List<String> list;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Sp.readInt(this, "img", R.style.MyTheme_0));
        setContentView(R.layout.activity_particulars_notes);
        init();
        initView();
    }

    private void init() {
        linear = findViewById(R.id.linear);
        // Read once during onCreate. The screen is built only from this copy and is not rebuilt
        // later.
        notes = (SqilteNotes) getIntent().getSerializableExtra("Notes");
        toolbar = findViewById(R.id.toolbar);
    }

    @SuppressLint("LongLogTag")
    private void initView() {
        Log.d(TAG, "" + notes.getTitle());
        toolbar.setTitle(notes.getTitle());
        String post = notes.getPost();
        int postLength = notes.getPostLength();
        // Uses the same split and the same isChineses test as the edit screen, so both screens
        // classify a segment alike.
        list = Uitls.stringToList(new StringBuffer(post), postLength);
        Log.d(TAG, list.toString());

        for (int i = 0; i < list.size(); i++) {
            if (Uitls.isChineses(list.get(i))) {
                TextView textView = addTextView(list.get(i));
                linear.addView(textView);
                continue;
            } else {
                // Copied into final locals so each click listener keeps its own segment's path and
                // view.
                final String imgPath = list.get(i);
                final ImageView imageView = addImageView();
                // Every image gets the transition name "img", and makeSceneTransitionAnimation
                // pairs the tapped view with that name.
                imageView.setTransitionName("img");
                linear.addView(imageView, addLayoutParams());
                Glide.with(this).load(imgPath).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ParticularsNotesActivity.this, LargerImageActivity.class);
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                                ParticularsNotesActivity.this, imageView, "img");
                        intent.putExtra("imgPath", imgPath);
                        startActivity(intent, options.toBundle());
                    }
                });
            }
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加一个TextView
     */
    private TextView addTextView(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // Text size comes from Uitls.dip2px for 6, and the text is black with the same line
        // spacing as the editor's text boxes.
        textView.setTextSize(Uitls.dip2px(this, 6));
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setLineSpacing(10F, 1.2F);
        return textView;
    }

    /**
     * 创建一个布局里面控件的布局参数
     */
    private LinearLayout.LayoutParams addLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts a 20 px gap under each image, twice the editor's gap.
        params.setMargins(0, 0, 0, 20);
        return params;
    }

    private ImageView addImageView() {
        return new ImageView(this);
    }
}

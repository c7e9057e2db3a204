/*
 * Shows one image from the path in the "imgPath" extra, loading it with Glide in onStart, and
 * closes with the shared-element return transition when the image is tapped.
 */
package com.example.miaowenzhao.notes.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.R;

public class LargerImageActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView img;
    private String imgPaths;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_larger_image);
        init();
        imgPaths = getIntent().getStringExtra("imgPath");
    }

    private void init() {
        img = findViewById(R.id.pic_img);
        img.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart repeats the load each time the screen becomes visible again.
        Glide.with(this).load(imgPaths).into(img);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_img:
                // Plays the shared-element transition back to the image that was tapped in
                // ParticularsNotesActivity.
                finishAfterTransition();
                break;
        }
    }
}

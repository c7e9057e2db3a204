/*
 * Lists four themes built from parallel arrays of preview images, names and style ids. Picking one
 * stores the style under "img" and the index under "position" in shared preferences, then starts
 * MainActivity and finishes. Activities read "img" in onCreate, so the new theme takes effect
 * there.
 */
package com.example.miaowenzhao.notes.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.miaowenzhao.notes.MainActivity;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.adapter.ThemeAdapter;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 更换主题：选中后保存主题，重新打开 MainActivity（它在进入本页时已关闭）
 */
public class ThemeActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ListView list_view;
    private int[] imgs = {R.drawable.theme_0, R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3};
    private String[] titles = {"靛蓝", "青绿", "粉红", "棕褐"};
    /**
     * Index i of imgs, titles and styles describes the same theme, so the three arrays must stay
     * the same length.
     */
    private int[] styles = {R.style.MyTheme_0, R.style.MyTheme_1, R.style.MyTheme_2, R.style.MyTheme_3};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Sp.readInt(this, "img", R.style.MyTheme_0));//设置主题
        setContentView(R.layout.activity_theme);
        init();
        initView();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        list_view = findViewById(R.id.list_view);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through onBackPressed, so it also reopens MainActivity.
                onBackPressed();
            }
        });
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            // Each row is a map holding the preview drawable and the theme name.
            Map<String, Object> map = new HashMap<>();
            map.put("img", imgs[i]);
            map.put("img_title", titles[i]);
            list.add(map);
        }
        list_view.setAdapter(new ThemeAdapter(list));
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row position indexes styles directly, so the row order matches the arrays.
                Sp.saveInt(ThemeActivity.this, "img", styles[position]);
                // "position" records which row was chosen, separately from the style id stored
                // under "img".
                Sp.saveInt(ThemeActivity.this, "position", position);
                Uitls.startAct(ThemeActivity.this, MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // MainActivity 已经关闭，返回时重新打开
        Uitls.startAct(this, MainActivity.class);
        finish();
    }
}

/*
 * Live search: each edit of the search box reloads every local diary and filters it into a new
 * list. The click handler and the adapter both read the list field, which search replaces each
 * time, so the adapter has to be handed each new list. Tapping a row opens the detail page with
 * that diary.
 */
package com.example.miaowenzhao.notes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.adapter.DiaryAdapter;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.Sp;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 搜索本地日记：标题或正文包含输入的文字
 */
public class SearchActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private EditText edit_search;
    private ListView list_view;
    private DiaryAdapter adapter;
    /**
     * Starts empty, so no rows show until the user types.
     */
    private List<SqliteDiary> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Sp.readInt(this, "img", R.style.MyTheme_0));//设置主题
        setContentView(R.layout.activity_search);
        init();
        initView();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        edit_search = findViewById(R.id.edit_search);
        list_view = findViewById(R.id.list_view);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DiaryAdapter(this);
        adapter.setList(list);
        list_view.setAdapter(adapter);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included, so the results always match the
                // current text.
                search(s.toString());
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, ParticularsDiaryActivity.class);
                // Reads the current list field, the same list the adapter shows, so positions line
                // up.
                intent.putExtra("diary", list.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 输入为空时不显示任何日记
     */
    private void search(String key) {
        list = new ArrayList<>();
        if (key.length() > 0) {
            // Loads all diaries on each keystroke; String.contains makes the match case sensitive.
            for (SqliteDiary diary : DataSupport.findAll(SqliteDiary.class)) {
                if (diary.getText_title().contains(key) || diary.getText_body().contains(key)) {
                    list.add(diary);
                }
            }
        }
        // The new list has to reach the adapter before the notify call, because the adapter still
        // holds the old reference.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }
}

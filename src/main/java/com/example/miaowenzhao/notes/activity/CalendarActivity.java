/*
 * Builds a grid of Calendar objects for the current month, padded to whole weeks starting on
 * Sunday, and hands it to the calendar adapter along with the month and today's formatted date.
 */
package com.example.miaowenzhao.notes.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.adapter.CalenderAdapter;
import com.example.miaowenzhao.notes.uitls.Sp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历：显示本月，有日记的日子由适配器标出
 */
public class CalendarActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private GridView grid_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, or the inflated views keep the default theme.
        setTheme(Sp.readInt(this, "img", R.style.MyTheme_0));//设置主题
        setContentView(R.layout.activity_calendar);
        init();
        initView();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        grid_view = findViewById(R.id.grid_view);
    }

    private void initView() {
        Calendar month = Calendar.getInstance();
        toolbar.setTitle(new SimpleDateFormat("yyyy年MM月").format(month.getTime()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 从1号所在的一周（周日开始）排到最后一天所在的一周
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Days from the Sunday before the 1st: a month that starts on a Wednesday gives 4 - 1 = 3.
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = offset + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Round up to full weeks: an offset of 3 plus 31 days is 34 cells, padded by 1 to 35,
        // which is five rows.
        if (count % 7 != 0) {
            count += 7 - count % 7;
        }
        // Step back to that Sunday; each cell gets its own clone because day keeps moving.
        day.add(Calendar.DAY_OF_MONTH, -offset);
        ArrayList<Calendar> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        CalenderAdapter adapter = new CalenderAdapter(list, month);
        adapter.setGenuineDate(new SimpleDateFormat("yyyy年MM月dd日").format(month.getTime()));
        grid_view.setAdapter(adapter);
    }
}

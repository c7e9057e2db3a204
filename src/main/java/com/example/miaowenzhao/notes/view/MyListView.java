/*
 * ListView subclass that only forwards the three standard constructors, so it can be declared in
 * XML layouts with or without a style attribute.
 */
package com.example.miaowenzhao.notes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 日记列表（放在下拉刷新布局中）
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

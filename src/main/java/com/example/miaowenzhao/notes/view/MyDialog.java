/*
 * Dialog with the MyDialog style whose content is whatever view the caller passes to the
 * constructor.
 */
package com.example.miaowenzhao.notes.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.miaowenzhao.notes.R;

/**
 * 显示自定义布局的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View view) {
        super(context, R.style.MyDialog);
        setContentView(view);
    }
}

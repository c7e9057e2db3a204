/*
 * Static helpers that read and save int and string values in one private SharedPreferences file;
 * writes use apply, so they are queued to disk while a read right after already sees the new value
 * from memory.
 */
package com.example.miaowenzhao.notes.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有数据存在同一个文件 "notes_sp" 中
 */
public class Sp {
    private static final String NAME = "notes_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns defValue when the key was never saved, which is how the theme falls back to
     * MyTheme_0.
     */
    public static int readInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}

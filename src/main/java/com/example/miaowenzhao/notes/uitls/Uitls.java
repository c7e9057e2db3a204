/*
 * Stateless static helpers used across the app: starting activities and toasts, joining and
 * splitting note segments, text checks, dp conversion, gallery picking and path lookup, network
 * checks, fonts, weather icons and time formatting.
 */
package com.example.miaowenzhao.notes.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.miaowenzhao.notes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用工具方法
 */
public class Uitls {

    public static void startAct(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getResourcesString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * 把笔记的各段合成一个字符串：每段写成 "长度:内容"
     */
    public static String togetherString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            // The length prefixes let a segment contain colons: ["a:b", "hi"] becomes "3:a:b2:hi".
            builder.append(s.length()).append(':').append(s);
        }
        return builder.toString();
    }

    /**
     * 把 togetherString 合成的字符串拆回 count 段
     */
    public static List<String> stringToList(StringBuffer buffer, int count) {
        List<String> list = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < count; i++) {
            // Only the first colon after start separates; the number before it gives how many
            // characters to take, so "3:a:b2:hi" yields "a:b" and then "hi".
            int colon = buffer.indexOf(":", start);
            int end = colon + 1 + Integer.parseInt(buffer.substring(start, colon));
            list.add(buffer.substring(colon + 1, end));
            start = end;
        }
        return list;
    }

    /**
     * 含有汉字即为文字
     */
    public static boolean isChineses(String s) {
        // (?s) lets . match newlines, so a multi-line string still matches when any character from
        // U+4E00 to U+9FA5 appears.
        return s.matches("(?s).*[\\u4e00-\\u9fa5].*");
    }

    public static boolean judgeHttp(String s) {
        return s.startsWith("http://") || s.startsWith("https://");
    }

    public static boolean checkMail(String s) {
        return s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 列表为空时显示占位图
     */
    public static void concealImage(int size, View view) {
        // A size of 0 shows the placeholder; any other size removes it from the layout with GONE.
        view.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 打开相册选图，请求码 1000
     */
    public static void skipPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Callers look for requestCode 1000 in onActivityResult, as CreateDiaryActivity does.
        activity.startActivityForResult(intent, 1000);
    }

    public static String getImagePath(Context context, Uri uri) {
        // file URIs already carry the path; content URIs are looked up in the DATA column, and any
        // other scheme or an empty cursor gives null.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }

    public static boolean phoneInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static void setTypeface(TextView textView, AssetManager assets) {
        textView.setTypeface(Typeface.createFromAsset(assets, "fonts/typeface.ttf"));
    }

    /**
     * 天气图标：0 晴 1 多云 2 雨 3 雪
     */
    public static int lookUpWeather(int weather_id) {
        switch (weather_id) {
            case 1:
                return R.drawable.ic_cloudy;
            case 2:
                return R.drawable.ic_rain;
            case 3:
                return R.drawable.ic_snow;
            // Any id outside 1 to 3, 0 included, gets the sunny icon.
            default:
                return R.drawable.ic_sunny;
        }
    }

    /**
     * 秒数转成 "mm:ss"
     */
    public static String getTime(int seconds) {
        // 125 seconds becomes "02:05"; minutes are not capped, so 6000 seconds gives "100:00".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}

/*
 * Static helpers for parsing JSON with Gson and org.json, for a few SharedPreferences values (a
 * token, saved login data and a badge count), plus a callback base for request results. The
 * preference methods use three separate files: user, userInfo and badge.
 */
package com.example.miaowenzhao.notes;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnUtil {
    //Gson解析
    public static <T> T gsonFromJsonList(String jsonStr, Class<T> object)  {
        // Both Gson helpers are identical: null input returns null, and malformed JSON makes Gson
        // throw.
        if (jsonStr != null) {
            Gson gson = new Gson();

            return gson.fromJson(jsonStr, object);
        }
        return null;
    }
    public static <T> T gsonFromJson(String jsonStr, Class<T> object)  {
        if (jsonStr != null) {
            Gson gson = new Gson();

            return gson.fromJson(jsonStr, object);
        }
        return null;
    }
    //解析返回的json字符串（返回的字段里最外层没有result这个字段，不能用这个解析方法）
    public static String gsonString(String jsonStr) throws JSONException {
        // Null or empty input returns an empty string; otherwise a missing result key throws
        // JSONException, and a non-string value throws ClassCastException.
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject object = new JSONObject(jsonStr);
            return (String) object.get("result");
        }
        return "";
    }

    /**
     *   设置Token
     */
    public static void sharedPreferencesToken(Context context, String token){
        if (context==null)
            return;
        SharedPreferences sharedPreferences= context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("token",token);
        // commit writes synchronously before returning.
        editor.commit();
    }

    //清除保存的登录信息
    public static void clearLogin(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences d = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = d.edit();
        // Per SharedPreferences.Editor.putString, storing null under jc removes that key.
        sharedata.putString("jc", null);
        sharedata.commit();
    }

    //设置消息角标
    public static int getBadge(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("badge", Context.MODE_PRIVATE);

        // Returns 0 when no count has been stored.
        return sharedPreferences.getInt("badge", 0);
    }

    public static void setBadge(Context context, int newbadge) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
        // Adds to the stored count rather than replacing it: with 3 stored, setBadge(2) gives 5,
        // and a negative argument lowers it.
        int badge = sharedPreferences.getInt("badge", 0);
        badge = badge + newbadge;
        sharedPreferences.edit().putInt("badge", badge).commit();
    }

    public static void clearBadge(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("badge", 0).commit();
    }

    //请求返回数据回调接口
    public static abstract class IsOkCallBack {
        protected abstract void onSuccess(String result);

        protected abstract void onFailure(String error);

        /**
         * Optional hook: the default only logs, so subclasses override it to react to a logout.
         */
        public void onLoginOut() {
            Log.i("result", "--parentLoginOut--");
        }
    }

}

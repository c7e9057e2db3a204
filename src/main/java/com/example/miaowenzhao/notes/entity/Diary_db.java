/*
 * Bmob cloud copy of a diary, linked to its owner MyUser; CreateDiaryActivity fills it from the
 * same title, body, time, image path and weather that it saves locally.
 */
package com.example.miaowenzhao.notes.entity;

import cn.bmob.v3.BmobObject;

/**
 * 云端日记表
 */
public class Diary_db extends BmobObject {
    private MyUser user;
    private String title;
    private String body;
    /**
     * Date text in the same format as the local record.
     */
    private String time;
    private String imgPath;
    /**
     * Weather index from 0 to 3 as a string, written with String.valueOf from the int form.
     */
    private String weather_id;

    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getWeather_id() {
        return weather_id;
    }

    public void setWeather_id(String weather_id) {
        this.weather_id = weather_id;
    }
}

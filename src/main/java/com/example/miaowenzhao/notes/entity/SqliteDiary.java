/*
 * Local diary row stored through LitePal, holding an image path, a title, a body, a time text and
 * a weather id. DiaryFragment loads every row with findAll and passes a single row to the detail
 * screen as an Intent extra, which is why the class is Serializable.
 */
package com.example.miaowenzhao.notes.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 日记本数据库字段
 */

public class SqliteDiary extends DataSupport implements Serializable {
    private String imgPath;
    private String text_title;
    private String text_body;
    private String text_time;
    /**
     * This is a Java int, so it reads 0 until setWeather_id is called.
     */
    private int weather_id;
    private int id;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getText_title() {
        return text_title;
    }

    public void setText_title(String text_title) {
        this.text_title = text_title;
    }

    public String getText_body() {
        return text_body;
    }

    public void setText_body(String text_body) {
        this.text_body = text_body;
    }

    public String getText_time() {
        return text_time;
    }

    public void setText_time(String text_time) {
        this.text_time = text_time;
    }

    public int getWeather_id() {
        return weather_id;
    }

    public void setWeather_id(int weather_id) {
        this.weather_id = weather_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

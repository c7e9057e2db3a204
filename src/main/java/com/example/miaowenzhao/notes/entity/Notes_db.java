/*
 * Bmob cloud record for a note: an owner, a title, the note body as an array of text parts and an
 * array of picture addresses, and a length kept as a string.
 */
package com.example.miaowenzhao.notes.entity;

import cn.bmob.v3.BmobObject;

/**
 * 云端笔记表
 */
public class Notes_db extends BmobObject {
    private MyUser user;
    private String title;
    private String[] postArray; //文字，图片处为 "图片"
    /**
     * postArray marks each picture slot with a placeholder word, and this array supplies the web
     * addresses for those slots.
     */
    private String[] imgPathArray; //图片网络地址
    private String postLength;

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

    public String[] getPostArray() {
        return postArray;
    }

    public void setPostArray(String[] postArray) {
        this.postArray = postArray;
    }

    public String[] getImgPathArray() {
        return imgPathArray;
    }

    public void setImgPathArray(String[] imgPathArray) {
        this.imgPathArray = imgPathArray;
    }

    public String getPostLength() {
        return postLength;
    }

    public void setPostLength(String postLength) {
        this.postLength = postLength;
    }
}

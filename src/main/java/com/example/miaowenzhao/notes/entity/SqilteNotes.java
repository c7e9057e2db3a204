/*
 * Local note row stored through LitePal. Its post holds the whole note body as one string, which
 * NotesFragment splits into text and image parts using postLength. It is Serializable so it can be
 * passed in an Intent extra.
 */
package com.example.miaowenzhao.notes.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SqilteNotes extends DataSupport implements Serializable {
    private String title; //标题
    private Integer postLength; //正文长度
    private String post; //正文内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPostLength() {
        return postLength;
    }

    public void setPostLength(Integer postLength) {
        this.postLength = postLength;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }
}

/*
 * Bmob cloud record for a shared video: its author, the video address, a cover image and the
 * duration, with every field except the author stored as a string.
 */
package com.example.miaowenzhao.notes.entity;

import cn.bmob.v3.BmobObject;

/**
 * 云端社区视频表
 */
public class Community_db extends BmobObject {
    private MyUser author;
    private String path; //视频地址
    private String framePath; //封面图片
    /**
     * Milliseconds kept as text, so callers must parse the value before doing arithmetic;
     * Uitls.getTime takes seconds.
     */
    private String videoDuration; //时长，毫秒

    public MyUser getAuthor() {
        return author;
    }

    public void setAuthor(MyUser author) {
        this.author = author;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFramePath() {
        return framePath;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}

/*
 * Abstract model exposing a paired start and stop.
 */
package com.example.miaowenzhao.notes.base;

public abstract class BaseModel {

    public abstract void start();

    public abstract void stop();

}

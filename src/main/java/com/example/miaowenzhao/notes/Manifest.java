/*
 * Holds the custom permission string used for JPush messages.
 */
package com.example.miaowenzhao.notes;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.example.miaowenzhao.notes.permission.JPUSH_MESSAGE";
  }
}

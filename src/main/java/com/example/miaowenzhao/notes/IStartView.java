/*
 * Start-page callback: either the parsed result bean arrives or an error message does.
 */
package com.example.miaowenzhao.notes;

/**
 * 启动页的回调
 */
public interface IStartView {
    void onSuccess(ResultBean bean);

    void onError(String error);
}

/*
 * Declares a source of start-up data, delivered as an RxJava Observable.
 */
package com.example.miaowenzhao.notes.interfaces;

import com.example.miaowenzhao.notes.ResultBean;

import rx.Observable;

public interface IStartRespository {
    Observable<ResultBean> getStartInfo();
}

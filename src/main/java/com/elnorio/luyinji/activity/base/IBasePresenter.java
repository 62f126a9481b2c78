package com.elnorio.luyinji.activity.base;

public interface IBasePresenter {
    /**
     * Drops the view, so that late results are ignored.
     */
    void destory();
}

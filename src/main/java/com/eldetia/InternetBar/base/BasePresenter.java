package com.eldetia.InternetBar.base;

/**
 * 类名->{@link BasePresenter}
 * 描 述：->控制器接口
 */
public interface BasePresenter {

    //    网络等数据加载的入口
    void start();

}

/*
 * Callbacks a presenter uses to drive a screen: data, errors, messages, loading state and
 * liveness.
 */
package com.eldetia.InternetBar.base;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * 类名->{@link BaseView}
 * 描 述：->显示接口
 */
public interface BaseView<T> {

    void onError(String msg);

    void setData(T data, @Nullable int position);

    void showMessage(String message);

    void showLoading(String message);

    boolean isActive();

    void hideLoading();

    Context getCotext();
}

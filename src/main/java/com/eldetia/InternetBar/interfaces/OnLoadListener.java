/*
 * Result callback for an asynchronous load, receiving either a typed result or a failure message.
 */
package com.eldetia.InternetBar.interfaces;

public interface OnLoadListener<T> {
    void onSuccess(T t);
    void onFailed(String msg);
}

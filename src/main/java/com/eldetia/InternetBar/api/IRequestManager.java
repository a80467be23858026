/*
 * Abstracts the app's HTTP calls: plain JSON posts, token-carrying JSON posts and file uploads,
 * each reporting results through an OnLoadListener.
 */
package com.eldetia.InternetBar.api;

import com.eldetia.InternetBar.interfaces.OnLoadListener;

import java.io.File;

/**
 * 类名->{@link IRequestManager}
 * 描 述：->网络请求接口
 */
public interface IRequestManager {

    void postString(String url, String jsonInfo, OnLoadListener l);

    void postWithToken(String url, String token, String json, OnLoadListener l);

    void postFile(String url, String token, String userId, File file, OnLoadListener l);
}

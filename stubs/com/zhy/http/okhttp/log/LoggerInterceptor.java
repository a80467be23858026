/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.log.LoggerInterceptor (not served by a registry):
 * logs each request's method and URL and, when asked, the response code and body.
 */
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d(tag, chain.request().method() + " " + chain.request().url());
        Response response = chain.proceed(chain.request());
        if (showResponse) {
            Log.d(tag, response.code() + " " + response.peekBody(64 * 1024).string());
        }
        return response;
    }
}

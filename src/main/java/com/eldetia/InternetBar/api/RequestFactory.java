/*
 * Hands out the OKHttpRequestManager singleton as the IRequestManager implementation.
 */
package com.eldetia.InternetBar.api;

/**
 * 类名->{@link RequestFactory}
 * 描 述：->请求工厂
 */
public class RequestFactory {
    public static IRequestManager getRequestManager() {
        return OKHttpRequestManager.getInstance();
    }
}

/*
 * Implements the user contract over the network. Each method shows a loading state, serializes its
 * bean with Gson and posts it through IRequestManager to an ApiManager endpoint. The view is
 * touched only while view.isActive() is true. On success the raw response goes to view.setData
 * with an integer that tells the view which request finished. On failure loading is hidden and a
 * message is shown: the server's text, or a fallback when that text is null or empty.
 */
package com.eldetia.InternetBar.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.api.IRequestManager;
import com.eldetia.InternetBar.api.RequestFactory;
import com.eldetia.InternetBar.base.bean.SendYzmBean;
import com.eldetia.InternetBar.interfaces.OnLoadListener;
import com.eldetia.InternetBar.user.bean.LoginBean;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.user.bean.RegBean;
import com.eldetia.InternetBar.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class UserPresenter implements UserContact.Presenter {

    private UserContact.View view;
    /**
     * Fetched in the constructor and fetched again in start if it is null.
     */
    private IRequestManager requestManager;

    public UserPresenter(UserContact.View view) {
        this.view = view;
        requestManager = RequestFactory.getRequestManager();
    }

    @Override
    public void start() {
        if (requestManager == null) {
            requestManager = RequestFactory.getRequestManager();
        }
    }

    @Override
    public void login(LoginBean bean) {
        if (view.isActive()) {
            view.showLoading("正在登录");
        }
        // The response string is parsed as LoginResponse and its value is saved before setData
        // runs. A view that reads UserUtils on success therefore already sees the new user.
        requestManager.postString(ApiManager.LOGIN, new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    Context context = view.getCotext();
                    LoginResponse loginResponse = new Gson().fromJson((String) data, LoginResponse.class);
                    UserUtils.saveUser(context, loginResponse.getValue());
                    // Code 2 is also sent by upImageHead, so a view handling both must tell them
                    // apart another way.
                    view.setData(data, 2);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                    MobclickAgent.onEvent(view.getCotext(), "sign_in_v1", "登录失败");
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    @Override
    public void sendYzm(SendYzmBean bean) {
        if (view.isActive()) {
            view.showLoading("发送中");
        }
        requestManager.postString(ApiManager.SENDYZM, new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    // Code 0 marks a sent verification code. Register, reset and nickname changes
                    // all use 1.
                    view.setData(data, 0);
                    view.hideLoading();
                    view.showMessage("验证码发送成功");
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    @Override
    public void reg(Context context, RegBean bean) {
        if (view.isActive()) {
            view.showLoading("正在注册");
        }
        if (view.isActive()) {
            view.showLoading("");
        }
        // The failure analytics event uses the context passed in, not view.getCotext().
        requestManager.postString(ApiManager.REGISTER, new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 1);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    MobclickAgent.onEvent(context, "sign_in_v1", "注册失败");
                    view.hideLoading();
                    view.onError(msg);
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    @Override
    public void resetPwd(RegBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postString(ApiManager.RESETPWD, new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 1);
                    view.hideLoading();
                    view.showMessage("重置成功");
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    @Override
    public void modifyNickName(LoginResponse.UserBean bean) {
        if (view.isActive()) {
            view.showLoading("修改中...");
        }
        // The token sent with the request comes from the bean itself, not from the stored user.
        requestManager.postWithToken(ApiManager.MODIFY_NICKNAME, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 1);
                    view.hideLoading();
                    view.showMessage("修改成功");
                }
            }

            // Unlike login or reset, this failure path calls only showMessage, not onError, and
            // uses its own fallback text.
            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showMessage(TextUtils.isEmpty(msg) ? "修改失败" : msg);
                }
            }
        });
    }

    @Override
    public void upImageHead(String token, String userId, File file) {
        if (view.isActive()) {
            view.showLoading("上传中...");
        }
        // The token, user id and file are handed separately to postFile rather than serialized as
        // JSON.
        requestManager.postFile(ApiManager.UP_IMAGEHEAD, token, userId, file, new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 2);
                    view.hideLoading();
                    view.showMessage("上传成功");
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    @Override
    public void editUserIdentify(LoginResponse.UserBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.EDITUSERIDENTIFY, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    // Copies only gender, name and code from the submitted bean onto the stored
                    // user before saving it back. Every other stored field, such as the token, is
                    // kept.
                    LoginResponse.UserBean user = UserUtils.getUser(view.getCotext());
                    user.setMenWomen(bean.getMenWomen());
                    user.setUserName(bean.getUserName());
                    user.setUserCode(bean.getUserCode());
                    UserUtils.saveUser(view.getCotext(), user);
                    // Code 3 is used only here, marking a finished identity edit.
                    view.setData(data, 3);
                    view.hideLoading();
                    view.showMessage("实名认证完成");
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }
}

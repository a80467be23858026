/*
 * Sends the personal-section requests through the request manager from RequestFactory and hands
 * each reply back to the view. Every call posts with a token. On success the raw reply goes to
 * view.setData with id 1 and the spinner is hidden; on failure the spinner is hidden and onError
 * is called. Every callback first checks view.isActive(), so a reply that arrives after the screen
 * has closed is dropped.
 */
package com.eldetia.InternetBar.personal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.api.IRequestManager;
import com.eldetia.InternetBar.api.RequestFactory;
import com.eldetia.InternetBar.interfaces.OnLoadListener;
import com.eldetia.InternetBar.personal.Bean.IdeaBean;
import com.eldetia.InternetBar.user.bean.LoginResponse;

public class PersonalPresenter implements PersonalContact.Presenter {

    private IRequestManager requestManager;
    private PersonalContact.View view;

    public PersonalPresenter(PersonalContact.View view) {
        this.view = view;
        requestManager = RequestFactory.getRequestManager();
    }

    @Override
    public void start() {
        // Fetches the manager again only when it is null, so calling start on every resume costs
        // nothing once it is set.
        if (requestManager == null) {
            requestManager = RequestFactory.getRequestManager();
        }
    }

    @Override
    public void memberShip(LoginResponse.UserBean bean) {
        // memberShip and userIdea show a spinner before posting; updateVersion does not, though
        // its callbacks still call hideLoading.
        if (view.isActive()) {
            view.showLoading("");
        }
        // The whole user bean is sent as the JSON body, and its own token is used for the request.
        requestManager.postWithToken(ApiManager.HUIYUANSHENFEN, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    // All three requests report id 1, so a view can't tell replies apart by id and
                    // handles just one kind.
                    view.setData(data, 1);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                    // TextUtils.isEmpty is true for both null and "", so either one shows the
                    // default failure text instead of a blank toast.
                    view.showMessage(TextUtils.isEmpty(msg)?"请求失败":msg);
                }
            }
        });
    }

    @Override
    public void updateVersion(String token) {
        // Posts an empty body with only the token, and its failure path shows no toast, unlike the
        // other two methods.
        requestManager.postWithToken(ApiManager.UPDATE_VERSION, token, "", new OnLoadListener() {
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
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        });
    }

    @Override
    public void userIdea(IdeaBean ideaBean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.USERIDEA, ideaBean.getToken(), new Gson().toJson(ideaBean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data,1);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                    view.showMessage(TextUtils.isEmpty(msg)?"请求失败":msg);
                }

            }
        });
    }
}

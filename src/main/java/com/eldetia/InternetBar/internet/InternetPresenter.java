/*
 * Drives internet-bar requests for a view. Each query serializes its bean to JSON with Gson and
 * posts it, with the bean's own token, to an ApiManager endpoint through an IRequestManager from
 * RequestFactory. Replies go back through view.setData with an integer key that the view switches
 * on. Every callback checks view.isActive() first, so a view that is no longer active receives
 * nothing. queryNet and querySearchWords show and hide a loading indicator, while getContent does
 * not.
 */
package com.eldetia.InternetBar.internet;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.api.IRequestManager;
import com.eldetia.InternetBar.api.RequestFactory;
import com.eldetia.InternetBar.interfaces.OnLoadListener;
import com.eldetia.InternetBar.internet.bean.NetBean;
import com.eldetia.InternetBar.internet.bean.SearchBean;
import com.eldetia.InternetBar.internet.bean.SearchWordsBean;

public class InternetPresenter implements InternetContact.Presenter {

    private InternetContact.View view;
    private IRequestManager requestManager;

    public InternetPresenter(InternetContact.View view) {
        this.view = view;
        // Fetched here and again in start() if still null, so a request made before start()
        // depends on this call.
        requestManager = RequestFactory.getRequestManager();
    }

    @Override
    public void start() {
        if (requestManager == null) {
            requestManager = RequestFactory.getRequestManager();
        }
    }


    /**
     * On success setData runs before hideLoading, so the view's hideLoading sees any flags that
     * setData has already reset.
     */
    @Override
    public void queryNet(NetBean netBean) {
        if (view.isActive()) view.showLoading("");
        // A raw OnLoadListener, so the result arrives as Object and the view must cast it;
        // NetListActivity treats it as a JSON String.
        requestManager.postWithToken(ApiManager.QUERYNETLIST, netBean.getToken(), new Gson().toJson(netBean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    view.setData(result, 1);
                    view.hideLoading();
                }

            }

            @Override
            public void onFailed(String message) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(message);
                    // TextUtils.isEmpty covers both null and "", so an empty error message shows a
                    // fixed fallback text instead.
                    view.showMessage(TextUtils.isEmpty(message) ? "请求失败" : message);
                }
            }
        });
    }

    @Override
    public void getContent(SearchBean searchBean) {
        // Shows no loading indicator, so neither callback hides one. Results arrive with key 0,
        // while queryNet and querySearchWords use key 1.
        requestManager.postWithToken(ApiManager.GETCONTENT, searchBean.getToken(), new Gson().toJson(searchBean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {

                if (view.isActive()) {
                    view.setData(result, 0);

                }

            }

            @Override
            public void onFailed(String message) {
                if (view.isActive()) {
                    view.onError(message);
                }
            }
        });
    }

    @Override
    public void querySearchWords(SearchWordsBean searchWordsBean) {
        if (view.isActive()) view.showLoading("");
        requestManager.postWithToken(ApiManager.QUERYSEARCHWORDS, searchWordsBean.getToken(), new Gson().toJson(searchWordsBean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // Uses the same key 1 as queryNet, so a view that issues both requests cannot
                    // tell the replies apart by key.
                    view.setData(result, 1);
                    view.hideLoading();
                }

            }

            @Override
            public void onFailed(String message) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(message);
                    view.showMessage(TextUtils.isEmpty(message) ? "请求失败" : message);
                }
            }
        });

    }
}

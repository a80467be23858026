/*
 * Sends wallet requests (purse, transaction list, top-up, payment order and identity update) as
 * token-authenticated JSON posts and routes each reply back to the view. Every method follows the
 * same steps: show a loading indicator, serialize the bean with Gson, post it with that bean's own
 * token, then hide loading in the callback and hand over either the data or an error. Each step
 * that touches the view first checks view.isActive(), so a reply that arrives after the view has
 * gone inactive changes nothing on screen. Replies to the first three requests are passed with tag
 * 1 and the last two with tag 2, so the view can tell them apart.
 */
package com.eldetia.InternetBar.wallet;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.api.IRequestManager;
import com.eldetia.InternetBar.api.RequestFactory;
import com.eldetia.InternetBar.interfaces.OnLoadListener;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.wallet.bean.ChargeBean;
import com.eldetia.InternetBar.wallet.bean.MingXiBean;
import com.eldetia.InternetBar.wallet.bean.PayBean;

public class WalletPresenter implements WalletContact.Presenter {

    private WalletContact.View view;
    /**
     * Obtained in the constructor and again in start() if it is still null; the request methods
     * use it without a null check.
     */
    private IRequestManager requestManager;

    public WalletPresenter(WalletContact.View view) {
        this.view = view;
        this.requestManager = RequestFactory.getRequestManager();
    }

    /**
     * Only reacquires the request manager, so calling it before any request covers a null returned
     * from the factory at construction.
     */
    @Override
    public void start() {
        if (null == requestManager) {
            requestManager = RequestFactory.getRequestManager();
        }
    }

    @Override
    public void myPurse(LoginResponse.UserBean user) {
        // Loading is shown only for an active view, but the request below is sent either way.
        if (view.isActive()) {
            view.showLoading("");
        }
        // The token travels as its own argument, and the same bean, token included, is also
        // serialized as the request body.
        requestManager.postWithToken(ApiManager.MYPURSE, user.getToken(), new Gson().toJson(user), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    view.setData(result, 1);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(String message) {
                // Loading is hidden before the error is reported, so the indicator never stays up
                // after a failure on an active view.
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(message);
                    // onError gets the raw message; the displayed text falls back to a fixed
                    // string when the message is null or empty.
                    view.showMessage(TextUtils.isEmpty(message) ? "请求失败" : message);
                }
            }
        });
    }

    @Override
    public void mingXi(MingXiBean mingXiBean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.MINGXI, mingXiBean.getToken(), new Gson().toJson(mingXiBean), new OnLoadListener() {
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
                    view.showMessage(TextUtils.isEmpty(message) ? "请求失败" : message);
                }
            }
        });
    }

    @Override
    public void charge(ChargeBean chargeBean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.CHARGE, chargeBean.getToken(), new Gson().toJson(chargeBean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // The top-up reply shares tag 1 with the purse and transaction replies, so the
                    // view cannot tell these three apart by tag.
                    view.setData(result,1);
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

    @Override
    public void getPayOrder(PayBean payBean) {
        if (view.isActive()){
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.GETPAY_ORDER, payBean.getToken(), new Gson().toJson(payBean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()){
                    // Tag 2 sets the payment-order reply apart from the tag-1 wallet replies.
                    view.setData(result,2);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(String message) {
                if (view.isActive()){
                    view.hideLoading();
                    view.onError(message);
                    view.showMessage(TextUtils.isEmpty(message) ? "请求失败" : message);
                }
            }
        });
    }

    @Override
    public void editUserIdentify(LoginResponse.UserBean user) {
        if (view.isActive()){
            view.showLoading("");
        }
        // The callback later reads the identity fields from this same user parameter, which it
        // captures.
        requestManager.postWithToken(ApiManager.EDITUSERIDENTIFY, user.getToken(), new Gson().toJson(user), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()){
                    // Copy the verified identity fields into the locally stored user
                    LoginResponse.UserBean user_bean = UserUtils.getUser(view.getCotext());
                    user_bean.setMenWomen(user.getMenWomen());
                    user_bean.setUserName(user.getUserName());
                    user_bean.setUserCode(user.getUserCode());
                    // Saved before setData, so the view already finds the updated user in storage
                    // when it handles the reply.
                    UserUtils.saveUser(view.getCotext(),user_bean);
                    view.setData(result,2);
                    view.hideLoading();
                    // The completion message appears only after the stored user has been updated.
                    view.showMessage("实名认证完成");
                }
            }

            @Override
            public void onFailed(String message) {
                if (view.isActive()){
                    view.hideLoading();
                    view.onError(message);
                    view.showMessage(TextUtils.isEmpty(message) ? "请求失败" : message);
                }
            }
        });
    }
}

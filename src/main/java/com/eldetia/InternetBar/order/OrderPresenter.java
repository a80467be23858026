/*
 * Sends each order operation to the server and routes the reply back to the view. Every public
 * method follows the same path: it shows a loading indicator, serializes the bean with Gson and
 * posts it with the bean's token to a fixed ApiManager endpoint. The listener then either hands
 * the result to view.setData with an integer tag, or hides loading and reports the failure. The
 * view and the request manager are the only shared state; the manager comes from RequestFactory in
 * the constructor and is fetched again by start() when null. Each callback checks view.isActive()
 * first, so a reply that arrives while the view is inactive changes nothing on screen.
 */
package com.eldetia.InternetBar.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.api.IRequestManager;
import com.eldetia.InternetBar.api.RequestFactory;
import com.eldetia.InternetBar.index.bean.CancelSeatBean;
import com.eldetia.InternetBar.index.bean.ContinueBean;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.TimeBean;
import com.eldetia.InternetBar.interfaces.OnLoadListener;
import com.eldetia.InternetBar.order.bean.BtGoPayBean;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.order.bean.OrderListBean;

public class OrderPresenter implements OrderContact.Presenter {

    /**
     * Target of the loading, result and error calls; set once in the constructor and never
     * replaced or cleared here.
     */
    private OrderContact.View view;
    /**
     * 网络请求
     */
    private IRequestManager requestManager;

    public OrderPresenter(OrderContact.View view) {
        this.view = view;
        requestManager = RequestFactory.getRequestManager();
    }

    @Override
    public void start() {
        // Only refills a missing manager, so calling start() again keeps the existing instance.
        if (requestManager == null) {
            requestManager = RequestFactory.getRequestManager();
        }
    }


    @Override
    public void orderList(OrderListBean bean) {
        // The loading indicator is shown only while the view is active; the callbacks check again
        // because the reply arrives later, when the view may have changed state.
        if (view.isActive()) {
            view.showLoading("");
        }
        // The token is passed as its own argument besides the JSON body of the whole bean, and a
        // fresh Gson instance is built on every call.
        requestManager.postWithToken(ApiManager.ORDERLIST, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // Tag 1 is also used by orderDetail, so the tag alone does not tell these two
                    // replies apart; setData runs before the indicator is hidden.
                    view.setData(result, 1);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure the indicator is hidden first, then onError gets the raw message, and
                // showMessage gets the fallback when msg is null or empty, e.g. msg "" displays
                // "请求失败".
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });

    }

    @Override
    public void orderDetail(OrderDetailBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.ORDERDETAIL, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // Same tag 1 as orderList; the view receives the detail result under it.
                    view.setData(result, 1);
                    view.hideLoading();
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
    public void goToCharge(BtGoPayBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.GOCHARGE, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // Tag 2 is shared with cancelSeat, so charge and cancel results both reach
                    // setData under 2.
                    view.setData(result, 2);
                    view.hideLoading();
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
    public void cancelSeat(CancelSeatBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.CANCELSEAT, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // Tag 2 again, matching goToCharge.
                    view.setData(result, 2);
                    view.hideLoading();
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
    public void querySeatList(NetPcBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.QUERYSEATLIST, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // Tag 5 marks the seat list reply.
                    view.setData(result, 5);
                    view.hideLoading();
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
    public void getTime(TimeBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.GETGOTIME, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // Tag 9 marks the reply to the end-time request posted to GETGOTIME.
                    view.setData(result, 9);
                    view.hideLoading();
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
    public void continueOrder(ContinueBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.CONTINUEORDER, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    // Tag 8 marks the continue-order reply.
                    view.setData(result, 8);
                    view.hideLoading();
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

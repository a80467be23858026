/*
 * Sends the index screen's network requests and hands each reply back to one view. Each public
 * method turns its argument into JSON with Gson, or sends an empty body, and posts it through the
 * request manager with a token. On reply it passes the raw response object to the view under a
 * fixed integer tag, or reports the failure text. The view and the request manager are the only
 * state. Each UI call is guarded by view.isActive, checked both when the request is sent and when
 * its callback runs, except that updateVersion sends without that first check.
 */
package com.eldetia.InternetBar.index;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.api.IRequestManager;
import com.eldetia.InternetBar.api.RequestFactory;
import com.eldetia.InternetBar.index.bean.BookBean;
import com.eldetia.InternetBar.index.bean.CancelSeatBean;
import com.eldetia.InternetBar.index.bean.ContinueBean;
import com.eldetia.InternetBar.index.bean.CutSeatBean;
import com.eldetia.InternetBar.index.bean.DownBean;
import com.eldetia.InternetBar.index.bean.GetRateBean;
import com.eldetia.InternetBar.index.bean.IndexBean;
import com.eldetia.InternetBar.index.bean.IndexStatusBean;
import com.eldetia.InternetBar.index.bean.LockBean;
import com.eldetia.InternetBar.index.bean.NetIdBean;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.NightBean;
import com.eldetia.InternetBar.index.bean.SweepBean;
import com.eldetia.InternetBar.index.bean.TimeBean;
import com.eldetia.InternetBar.interfaces.OnLoadListener;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.UserUtils;

/**
 * Presenter for the index screen. Every request follows one pattern: show loading if the view is
 * active, post the bean as JSON with its token, then pass the result to view.setData with a
 * numeric code or report the failure. The view tells responses apart only by that code, and
 * several requests share one: 1 for index, submitOrder, queryAddSeatList, cutSeat, sweepSeatOrder
 * and exchangeOrder; 2 for cancelSeat and getSeatAdd; 5 for overNight and addOrder. A new
 * request needs a code the view does not already handle in some other way.
 */
public class IndexPresenter implements IndexContact.Presenter {

    /**
     * Set once in the constructor and never reassigned here. Callbacks read it when the reply
     * arrives, not when the request was sent, so every answer goes to this same view object.
     */
    private IndexContact.View view;
    /**
     * Every request method dereferences this without a null check, so it must be non-null before
     * the first request is made.
     */
    private IRequestManager requestManager;

    /**
     * Fetches the request manager at once, so requests can be sent even if start is never called.
     */
    public IndexPresenter(IndexContact.View view) {
        this.view = view;
        requestManager = RequestFactory.getRequestManager();
    }

    /**
     * Meant to run before requests; it only fills the manager in when the constructor left it
     * unset.
     */
    @Override
    public void start() {
        // A manager is fetched only while the field is null, so calling start again keeps the
        // existing one and makes no further factory calls.
        if (requestManager == null) {
            requestManager = RequestFactory.getRequestManager();
        }
    }

    /**
     * Success is tagged 102, a tag no other request here uses. Besides notifying the view, it
     * updates the locally stored user to match what was sent.
     */
    @Override
    public void editUserIdentify(final LoginResponse.UserBean bean) {
        // Loading is shown only if the view is active at call time; the request is posted either
        // way, so an inactive view still triggers network traffic.
        if (view.isActive()) {
            view.showLoading("");
        }
        // The token travels as its own argument while the whole bean is serialized with a fresh
        // Gson instance on every call.
        requestManager.postWithToken(ApiManager.EDITUSERIDENTIFY, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                // The active check is repeated because the reply can arrive after the view has
                // gone away. If the view is inactive then, nothing at all runs, including
                // hideLoading and the local save below.
                if (view.isActive()) {
                    view.setData(data, 102);
                    // The menWomen, userName and userCode values are copied from the submitted
                    // bean, not from the response, into the stored user and saved. A reply that
                    // lands while the view is inactive leaves the stored user unchanged even
                    // though the server accepted the edit.
                    LoginResponse.UserBean mUser = UserUtils.getUser(view.getCotext());
                    mUser.setMenWomen(bean.getMenWomen());
                    mUser.setUserName(bean.getUserName());
                    mUser.setUserCode(bean.getUserCode());
                    UserUtils.saveUser(view.getCotext(), mUser);
                    // Loading is hidden only after the local save, then a fixed completion message
                    // is shown.
                    view.hideLoading();
                    view.showMessage("实名认证完成");
                }
            }

            @Override
            public void onFailed(String msg) {
                // Failure path shared by almost every request: loading hides first, then onError
                // gets the raw msg, which may be null or empty. The shown message falls back to a
                // fixed text when TextUtils.isEmpty(msg) is true. For example, msg null or ""
                // shows the fallback, while msg "timeout" shows "timeout".
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    /**
     * Result tag 1001, used by no other request here.
     */
    @Override
    public void queryNetAreaList(NetIdBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.QUERYNETAREALIST, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 1001);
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

    /**
     * Result tag 1, which several other requests share, so the view must tell this reply apart by
     * its content or its own state.
     */
    @Override
    public void index(IndexBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.INDEX, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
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
                    // Unlike the other requests, onError receives a fixed text instead of the
                    // server message. The server message still reaches showMessage on the next
                    // line, so one failure can give the view two different texts.
                    view.onError("查询网吧失败");
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    /**
     * Result tag 0, used only by this request.
     */
    @Override
    public void queryNetPc(NetPcBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.QUERYNETPC, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 0);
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

    /**
     * Result tag 4, used only by this request; it takes the same NetPcBean as queryNetPc,
     * getSeatAdd and queryAddSeatList.
     */
    @Override
    public void querySeatList(NetPcBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.QUERYSEATLIST, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 4);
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

    /**
     * Tagged 1 like index, so a successful order submission and an index load reach setData with
     * the same code.
     */
    @Override
    public void submitOrder(BookBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.SUBMITORDER, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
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
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    /**
     * Result tag 2, shared with getSeatAdd.
     */
    @Override
    public void cancelSeat(CancelSeatBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.CANCELSEAT, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 2);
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

    /**
     * Result tag 100, used only by this request.
     */
    @Override
    public void getRate(GetRateBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.GETRATE, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 100);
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

    /**
     * Posts to GETADDSEATLIST and answers with tag 2, while queryAddSeatList posts to
     * QUERYADDSEATLIST with tag 1. Both take a NetPcBean, so swapping one for the other changes
     * both endpoint and tag.
     */
    @Override
    public void getSeatAdd(NetPcBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.GETADDSEATLIST, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 2);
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

    /**
     * Same bean type as getSeatAdd but a different endpoint, and tag 1 rather than 2.
     */
    @Override
    public void queryAddSeatList(NetPcBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.QUERYADDSEATLIST, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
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
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    /**
     * Result tag 10, used only by this request.
     */
    @Override
    public void indexStatus(IndexStatusBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.INDEXSTATUS, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 10);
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

    /**
     * Shares tag 1 with index, submitOrder, queryAddSeatList, sweepSeatOrder and exchangeOrder.
     */
    @Override
    public void cutSeat(CutSeatBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.CUTSEAT, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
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
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    /**
     * Posts to the GETGOTIME endpoint and answers with tag 9, used only here.
     */
    @Override
    public void getTime(TimeBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.GETGOTIME, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 9);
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

    /**
     * Result tag 8, used only by this request.
     */
    @Override
    public void continueOrder(ContinueBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.CONTINUEORDER, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 8);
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

    /**
     * Takes a SweepBean and answers with tag 1, exactly like exchangeOrder. The two differ only in
     * endpoint, so the view cannot distinguish their replies by tag.
     */
    @Override
    public void sweepSeatOrder(SweepBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.SWEEPSEATORDER, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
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
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    /**
     * Result tag 6, used only by this request.
     */
    @Override
    public void downOrder(DownBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.DOWNORDER, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 6);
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

    /**
     * Result tag 5, shared with addOrder even though the two take different bean types.
     */
    @Override
    public void overNight(NightBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.OVERNIGHT, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 5);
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
    public void exchangeOrder(SweepBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.EXCHANGEORDER, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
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
                    view.showMessage(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    /**
     * Lock and unlock answer with code 7; the view shows the lock password of a lock.
     */
    @Override
    public void lock(LockBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.LOCK, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    // No other method of this presenter passes tag 7 to setData.
                    view.setData(data, 7);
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

    /**
     * Takes a bare token instead of a bean, so there is nothing to serialize. Success is tagged
     * 1002.
     */
    @Override
    public void adList(String token) {
        if (view.isActive()) {
            view.showLoading("");
        }
        // The body is an empty string; the request carries only the token.
        requestManager.postWithToken(ApiManager.ADLIST, token, "", new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 1002);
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

    /**
     * Takes the same BookBean as submitOrder but posts to ADDORDER and answers with tag 5 instead
     * of 1. Choosing the wrong one changes both the server action and how the view handles the
     * reply.
     */
    @Override
    public void addOrder(BookBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.ADDORDER, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 5);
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

    /**
     * Takes a bean from the order package; success is tagged 105, used only here.
     */
    @Override
    public void orderDetail(OrderDetailBean bean) {
        if (view.isActive()) {
            view.showLoading("");
        }
        requestManager.postWithToken(ApiManager.ORDERDETAIL, bean.getToken(), new Gson().toJson(bean), new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                if (view.isActive()) {
                    view.setData(data, 105);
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

    /**
     * Sends without the isActive check and without showing loading. The request is always posted,
     * and its result tag is 111.
     */
    @Override
    public void updateVersion(String token) {
        requestManager.postWithToken(ApiManager.UPDATE_VERSION, token, "", new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                // hideLoading is still called here even though this request showed nothing, so it
                // ends any loading state the view has open at that moment.
                if (view.isActive()) {
                    view.setData(data, 111);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure only onError runs and no message is shown, so a failed check reaches
                // the user only if the view's onError displays something.
                if (view.isActive()) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        });
    }
}

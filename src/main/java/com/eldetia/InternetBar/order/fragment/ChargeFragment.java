/*
 * Shows the user's charge orders as a paged, pull-to-refresh list and lets an order be paid
 * through Alipay or WeChat. Refresh and load-more each build an OrderListBean with page 1 or the
 * stored next page and hand it to OrderPresenter. The replies come back through setData: id 1
 * carries list JSON that replaces or extends listEntityBean, and id 2 carries pay JSON. A
 * pay-button tap records the order's PayType first, and setData later uses it to pick the parser
 * and the SDK. Alipay runs on a worker thread and reports to mHandler, which opens the order
 * detail screen.
 */
package com.eldetia.InternetBar.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseApplication;
import com.eldetia.InternetBar.base.BaseFragment;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.order.OrderContact;
import com.eldetia.InternetBar.order.OrderPresenter;
import com.eldetia.InternetBar.order.activity.ChongZhiDetailActivity;
import com.eldetia.InternetBar.order.adapter.OrderChargeAdapter;
import com.eldetia.InternetBar.order.bean.BtGoPayBean;
import com.eldetia.InternetBar.order.bean.BtGoPayWxResponse;
import com.eldetia.InternetBar.order.bean.BtGoPayZfbResponse;
import com.eldetia.InternetBar.order.bean.OrderListBean;
import com.eldetia.InternetBar.order.bean.OrderListResponse;
import com.eldetia.InternetBar.utils.PreferenceUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.wallet.activity.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值fragment
 */

public class ChargeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OrderContact.View, OrderChargeAdapter.OnMyItemBtGoPayClickListener {
    /**
     * Order type put on every list request this fragment sends.
     */
    public static final int CHARGE_ORDER = 4;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipeTarget;
    private Context mContext;
    private OrderPresenter mOrderPresenter;
    private List<OrderEntity> listEntityBean;
    private OrderChargeAdapter mOrderChargeAdapter;
    private RelativeLayout relativeNonetOrdercharge;
    /**
     * Set in onItemClick before the pay request. In setData, 1 selects the Alipay reply and 2 the
     * WeChat one; with any other value the pay reply does nothing.
     */
    private int PayType;
    /**
     * Id of the order being paid, taken from the pay reply and read by mHandler when Alipay
     * finishes.
     */
    private long orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge, container, false);
        mContext = getContext();
        init(view);

        // position indexes listEntityBean directly; this works because the adapter was given the
        // same list instance.
        swipeTarget.setOnItemClickListener((parent, itemView, position, id) -> {
            MobclickAgent.onEvent(mContext, "order_v1", "充值订单详情页pv");
            Intent intent = new Intent(mContext, ChongZhiDetailActivity.class);
            intent.putExtra("orderId", listEntityBean.get(position).getOrderId());
            startActivity(intent);
        });
        return view;
    }

    private void init(View view) {
        relativeNonetOrdercharge = view.findViewById(R.id.relative_nonet_ordercharge);

        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        swipeTarget = view.findViewById(R.id.swipe_target);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        mOrderPresenter = new OrderPresenter(this);
        listEntityBean = new ArrayList<>();
        mOrderChargeAdapter = new OrderChargeAdapter(mContext, this, listEntityBean);
        swipeTarget.setAdapter(mOrderChargeAdapter);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setData(Object data, @Nullable int id) {
        switch (id) {
            case 1:
                // Case 1 is the order-list reply, and data is cast to a JSON string.
                OrderListResponse orderListResponse = new Gson().fromJson((String) data, OrderListResponse.class);

                // Only a non-empty page swaps the no-network view for the list; an empty or
                // valueless reply leaves visibility as it was.
                if (orderListResponse.getValue() != null && orderListResponse.getValue().getList().size() != 0) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    relativeNonetOrdercharge.setVisibility(View.GONE);
                }
                // isRefresh and loading say which request this reply answers: a refresh replaces
                // the list and a load-more appends to it. If neither is set, the rows are not
                // touched.
                if (isRefresh) {
                    isRefresh = false;
                    swipeToLoadLayout.setRefreshing(false);
                    listEntityBean.clear();
                    // With no value, break also skips the load-more switch and the page number
                    // below; the cleared list is redrawn first.
                    if (orderListResponse.getValue() == null) {
                        mOrderChargeAdapter.notifyDataSetChanged();
                        break;
                    }
                    listEntityBean.addAll(orderListResponse.getValue().getList());
                } else if (loading) {
                    swipeToLoadLayout.setLoadingMore(false);
                    loading = false;
                    if (orderListResponse.getValue() != null) {
                        listEntityBean.addAll(orderListResponse.getValue().getList());
                    }
                }
                // Example: a reply with hasNextPage true and nextPage 3 enables load-more and
                // stores 3, so the next onLoadMore asks for page "3" and appends it.
                if (orderListResponse.getValue() != null) {
                    swipeToLoadLayout.setLoadMoreEnabled(orderListResponse.getValue().isHasNextPage());
                    pageNo = orderListResponse.getValue().getNextPage();
                    mOrderChargeAdapter.notifyDataSetChanged();
                }
                break;
            //充值去支付订单详情
            case 2:
                // Case 2 is the pay reply, parsed according to the PayType chosen when the row was
                // tapped.
                if (PayType == 1) {
                    BtGoPayZfbResponse btGoPayZfbResponse = new Gson().fromJson((String) data, BtGoPayZfbResponse.class);
                    orderId = btGoPayZfbResponse.getValue().getOrderId();
                    ZhiFuBaoPay(btGoPayZfbResponse.getValue().getOrderstring());
                } else if (PayType == 2) {
                    BtGoPayWxResponse btGoPayWxResponse = new Gson().fromJson((String) data, BtGoPayWxResponse.class);
                    orderId = btGoPayWxResponse.getValue().getOrderId();
                    // Only the WeChat path also stores the order id in preferences under this key;
                    // the Alipay path keeps it only in the field.
                    PreferenceUtil.putString(mContext, "orderIdLieBiao", String.valueOf(orderId));
                    WeiXinPay(btGoPayWxResponse.getValue());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is requested as a refresh on every resume, including a return from the payment or
        // detail screen.
        isRefresh = true;
        // start runs on the presenter built earlier; then a fresh presenter is made, and it
        // handles this request and the later ones.
        mOrderPresenter.start();
        mOrderPresenter = new OrderPresenter(this);
        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage("1");
        orderListBean.setOrderType(CHARGE_ORDER);
        mOrderPresenter.orderList(orderListBean);
    }

    @Override
    public void onLoadMore() {


        // Set before the request so that setData treats the reply as a next page and appends it;
        // pageNo comes from the last list reply.
        loading = true;

        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage(String.valueOf(pageNo));
        orderListBean.setOrderType(CHARGE_ORDER);
        mOrderPresenter.orderList(orderListBean);
    }

    @Override
    public void onRefresh() {
        // Page 1 with isRefresh set makes setData clear the list before it adds the reply.
        isRefresh = true;
        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage("1");
        orderListBean.setOrderType(CHARGE_ORDER);
        mOrderPresenter.orderList(orderListBean);
    }


    @Override
    public void hideLoading() {
        super.hideLoading();

        // Ends whichever spinner is showing. loading is left set here, so a list reply that
        // arrives later still takes setData's append branch.
        if (isRefresh) {
            isRefresh = false;
            swipeToLoadLayout.setRefreshing(false);
        } else if (loading) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Asks for payment data for the tapped order; the reply arrives in setData case 2.
        BtGoPayBean btGoPayBean = new BtGoPayBean(UserUtils.getToken(mContext));
        btGoPayBean.setOrderId(listEntityBean.get(pos).getOrderId());
        PayType = listEntityBean.get(pos).getPayType();
        mOrderPresenter.goToCharge(btGoPayBean);
    }


    /**
     * Built on the thread that creates the fragment, so handleMessage runs there and can start an
     * activity. msg.obj is the raw result string from PayTask.pay.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((String) msg.obj);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            payResult.getResult();
            // Each resultStatus branch below opens ChongZhiDetailActivity for the same orderId.
            // The only difference is that 9000 also records an analytics event.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                MobclickAgent.onEvent(mContext, "Recharge_v1", "支付宝支付成功");
                Intent intent = new Intent(mContext, ChongZhiDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);

            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 支付宝结果确认支付结果为支付成功，请商户对订单的支付结果进行查询
                Intent intent = new Intent(mContext, ChongZhiDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else {
                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                Intent intent = new Intent(mContext, ChongZhiDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);


            }
        }

    };

    public void ZhiFuBaoPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and passes its
        // result to mHandler instead of touching views here.
        new Thread() {
            @Override
            public void run() {
                super.run();
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Copies the prepay fields of the WeChat reply unchanged into a PayReq and sends it through
     * the API object held by BaseApplication.
     */
    public void WeiXinPay(BtGoPayWxResponse.ValueEntity valueEntity) {
        PayReq request = new PayReq();
        request.appId = valueEntity.getAppid();
        request.partnerId = valueEntity.getPartnerid();
        request.prepayId = valueEntity.getPrepayid();
        request.packageValue = valueEntity.getPackageX();
        request.nonceStr = valueEntity.getNoncestr();
        request.timeStamp = valueEntity.getTimestamp();
        request.sign = valueEntity.getSign();
        BaseApplication.api.sendReq(request);
    }

}

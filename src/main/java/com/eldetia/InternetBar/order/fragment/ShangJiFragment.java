/*
 * Shows the user's order list for order type UP_COMPUTER in a pull-to-refresh, pull-up-to-load
 * ListView, and opens the detail screen for a tapped row. init sends the page 1 request and binds
 * an adapter to listEntityBean. onRefresh and onLoadMore set the isRefresh or loading flag before
 * asking OrderPresenter for a page. The presenter answers through setData with id 1, where those
 * flags decide whether rows are replaced or appended. The reply also sets pageNo and whether more
 * pages can be loaded. hideLoading stops whichever indicator belongs to the pending request.
 */
package com.eldetia.InternetBar.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.base.BaseFragment;
import com.eldetia.InternetBar.base.bean.OrderEntity;
import com.eldetia.InternetBar.order.OrderContact;
import com.eldetia.InternetBar.order.OrderPresenter;
import com.eldetia.InternetBar.order.activity.ShangJiDetailActivity;
import com.eldetia.InternetBar.order.adapter.ShangjiAdapter;
import com.eldetia.InternetBar.order.bean.OrderListBean;
import com.eldetia.InternetBar.order.bean.OrderListResponse;
import com.eldetia.InternetBar.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShangJiFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OrderContact.View {

    private Context mContext;
    /**
     * Sent as the order type in every list request this fragment makes, so the list only ever
     * holds orders of this type.
     */
    public static final int UP_COMPUTER = 2;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipeTarget;
    private RelativeLayout relativeNonetOrdershangji;

    /**
     * Given to the adapter as the same object, so setData changes this list in place and calls
     * notifyDataSetChanged; replacing it with a new list would leave the adapter showing the old
     * rows.
     */
    List<OrderEntity> listEntityBean;
    private OrderPresenter mOrderPresenter;
    private ShangjiAdapter mShangjiAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shang_ji, container, false);
        mContext = getContext();
        init(view);
        return view;
    }

    private void init(View view) {
        relativeNonetOrdershangji = view.findViewById(R.id.relative_nonet_ordershangji);

        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        swipeTarget = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // position indexes listEntityBean directly, which matches the rows because no header view
        // is added to this ListView.
        swipeTarget.setOnItemClickListener((parent, itemView, position, id) -> {
            // 友盟点击页面pv
            MobclickAgent.onEvent(mContext, "order_v1", "上机订单详情页pv");
            Intent intent = new Intent(mContext, ShangJiDetailActivity.class);
            // The detail screen gets only the order id, under the extra key "orderId".
            intent.putExtra("orderId",listEntityBean.get(position).getOrderId());
            startActivity(intent);
        });

        mOrderPresenter = new OrderPresenter(this);
        // Each request carries the stored token and user id, with the page number sent as a
        // string.
        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage("1");
        orderListBean.setOrderType(UP_COMPUTER);
        listEntityBean=new ArrayList<>();
        mOrderPresenter.orderList(orderListBean);
        mShangjiAdapter=new ShangjiAdapter(mContext,listEntityBean);
        swipeTarget.setAdapter(mShangjiAdapter);
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setData(Object data, @Nullable int id) {
        switch (id){
            case 1:
                // data is cast to String before parsing, so a reply that is not a JSON string
                // throws a ClassCastException here.
                OrderListResponse orderListResponse = new Gson().fromJson((String) data, OrderListResponse.class);
                // The list is made visible and the empty-state panel hidden only when the reply
                // holds at least one order.
                if (orderListResponse.getValue()!=null&&orderListResponse.getValue().getList().size()!=0){
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    relativeNonetOrdershangji.setVisibility(View.GONE);
                }
                // A refresh replaces the rows with page 1, while load-more appends. A refresh
                // reply without a value clears and redraws the rows and stops there; any other
                // reply without a value changes nothing.
                if (isRefresh) {
                    isRefresh = false;
                    swipeToLoadLayout.setRefreshing(false);
                    listEntityBean.clear();
                        if (orderListResponse.getValue() == null) {
                            mShangjiAdapter.notifyDataSetChanged();
                            return;
                        }
                        listEntityBean.addAll(orderListResponse.getValue().getList());
                } else if (loading) {
                    swipeToLoadLayout.setLoadingMore(false);
                    loading = false;
                        if (orderListResponse.getValue() != null) {
                            listEntityBean.addAll(orderListResponse.getValue().getList());
                        }
                }
                if (orderListResponse.getValue() == null) return;
                // When hasNextPage is false, pull-up is disabled, so onLoadMore can't ask for a
                // page past the last one.
                swipeToLoadLayout.setLoadMoreEnabled(orderListResponse.getValue().isHasNextPage());
                // pageNo is what onLoadMore sends next; e.g. after page 1 returns nextPage 2, the
                // next pull-up requests "2" and its rows are appended.
                pageNo = orderListResponse.getValue().getNextPage();
                mShangjiAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the presenter its start call on every resume, including the first one after init
        // has already sent a request.
        mOrderPresenter.start();
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so that setData treats the reply as load-more and
        // appends it.
        loading = true;
        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage(String.valueOf(pageNo));
        orderListBean.setOrderType(UP_COMPUTER);
        mOrderPresenter.orderList(orderListBean);
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page "1" and sets isRefresh, so setData clears the rows before
        // adding the reply.
        isRefresh = true;
        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage("1");
        orderListBean.setOrderType(UP_COMPUTER);
        mOrderPresenter.orderList(orderListBean);
    }
    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also clears isRefresh, so a refresh that ends without reaching setData doesn't make the
        // next reply be handled as a refresh.
        if (isRefresh) {
            isRefresh = false;
            swipeToLoadLayout.setRefreshing(false);
        } else if (loading) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}

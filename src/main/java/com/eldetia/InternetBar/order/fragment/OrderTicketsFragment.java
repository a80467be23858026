/*
 * Shows the user's seat-booking orders as a paged, pull-to-refresh list. A tap on a row opens a
 * screen chosen by the order's status, and a row's button cancels the booking. init builds the
 * presenter and asks for page 1 at once; refresh and load-more send later requests. Replies come
 * back through setData, where id 1 is list JSON and id 2 answers a cancel. onItemClick remembers
 * the row in position so that the cancel reply can update that row.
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
import com.eldetia.InternetBar.index.bean.CancelSeatBean;
import com.eldetia.InternetBar.order.OrderContact;
import com.eldetia.InternetBar.order.OrderPresenter;
import com.eldetia.InternetBar.order.activity.BookSuccessActivity;
import com.eldetia.InternetBar.order.activity.OrderTicketDetailActivity;
import com.eldetia.InternetBar.order.adapter.OrderTicketsAdapter;
import com.eldetia.InternetBar.order.bean.OrderListBean;
import com.eldetia.InternetBar.order.bean.OrderListResponse;
import com.eldetia.InternetBar.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订座fragment
 */

public class OrderTicketsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OrderContact.View, OrderTicketsAdapter.OnMyItemBtClickListener {
    /**
     * Order type put on every list request this fragment sends.
     */
    public static final int ORDER_TICKETS = 1;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView mListView;

    private Context mContext;
    private OrderPresenter mOrderPresenter;
    public OrderTicketsAdapter mOrderTicketsAdapter;
    List<OrderEntity> listEntityBean;
    /**
     * Row of the last cancel request. setData case 2 updates this row, so it must still index the
     * same order when the reply arrives.
     */
    private int position;
    private RelativeLayout relativeNonetOrderticket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordertickets, container, false);
        mContext = getContext();
        init(view);

        return view;
    }

    private void init(View view) {
        relativeNonetOrderticket = view.findViewById(R.id.relative_nonet_orderticket);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        mListView = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only statuses 4, 9 and 5 open a screen; taps on rows with any other status do nothing.
        // Both screens receive the parent order id, not the row's own order id.
        mListView.setOnItemClickListener((parent, itemView, position, id) -> {

            MobclickAgent.onEvent(mContext, "order_v1", "订座订单详情页pv");
            if (listEntityBean.get(position).getOrderStatus()==4||listEntityBean.get(position).getOrderStatus()==9) {
                Intent intent = new Intent(mContext, OrderTicketDetailActivity.class);
                intent.putExtra("orderType", listEntityBean.get(position).getOrderType());
                intent.putExtra("orderId", listEntityBean.get(position).getParentOrderId());
                startActivity(intent);
            }else if (listEntityBean.get(position).getOrderStatus()==5){
                // BookSuccessActivity also receives the extra types="type".
                Intent intent=new Intent(mContext, BookSuccessActivity.class);
                intent.putExtra("orderType",listEntityBean.get(position).getOrderType());
                intent.putExtra("types","type");
                intent.putExtra("orderId",listEntityBean.get(position).getParentOrderId());
                startActivity(intent);
            }
        });
        mOrderPresenter = new OrderPresenter(this);
        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage("1");
        orderListBean.setOrderType(ORDER_TICKETS);
        listEntityBean = new ArrayList<>();
        mOrderPresenter.orderList(orderListBean);
        // The adapter wraps this same list instance, so setData changes the list in place and then
        // only calls notifyDataSetChanged.
        mOrderTicketsAdapter = new OrderTicketsAdapter(mContext, this, listEntityBean);
        mListView.setAdapter(mOrderTicketsAdapter);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setData(Object data, @Nullable int id) {
        switch (id) {
            case 1:

                OrderListResponse orderListResponse = new Gson().fromJson((String) data, OrderListResponse.class);
                // Only a non-empty page swaps the no-network view for the list.
                if (orderListResponse.getValue() != null && orderListResponse.getValue().getList().size() != 0) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    relativeNonetOrderticket.setVisibility(View.GONE);
                }
                // A refresh clears and refills the list, and a load-more appends to it; with
                // neither flag set, the rows are left unchanged.
                if (isRefresh) {
                    isRefresh = false;
                    swipeToLoadLayout.setRefreshing(false);
                    listEntityBean.clear();
                    if (orderListResponse.getValue() != null) {
                        listEntityBean.addAll(orderListResponse.getValue().getList());
                    }
                } else if (loading) {
                    swipeToLoadLayout.setLoadingMore(false);
                    loading = false;
                    if (orderListResponse.getValue() != null) {
                        listEntityBean.addAll(orderListResponse.getValue().getList());
                    }
                }
                // Example: nextPage 2 with hasNextPage true is stored in pageNo and enables
                // load-more, so onLoadMore then asks for page "2".
                if (orderListResponse.getValue() != null) {
                    swipeToLoadLayout.setLoadMoreEnabled(orderListResponse.getValue().isHasNextPage());
                    pageNo = orderListResponse.getValue().getNextPage();
                }
                // Unlike the charge list, the adapter is notified even when the reply has no
                // value.
                mOrderTicketsAdapter.notifyDataSetChanged();
                break;

            case 2:
                // The cancel reply sets the remembered row to status 9 locally without reloading,
                // so later taps on that row open OrderTicketDetailActivity.
                listEntityBean.get(position).setOrderStatus(9);
                mOrderTicketsAdapter.notifyDataSetChanged();

                break;
        }

    }


    @Override
    public void onLoadMore() {
        // Set before sending so that setData appends the reply.
        loading = true;
        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage(String.valueOf(pageNo));
        orderListBean.setOrderType(ORDER_TICKETS);
        mOrderPresenter.orderList(orderListBean);

    }

    @Override
    public void onRefresh() {
        // Page 1 with isRefresh set makes setData clear the list first.
        isRefresh = true;
        OrderListBean orderListBean = new OrderListBean(UserUtils.getToken(mContext));
        orderListBean.setUserId(UserUtils.getUser(mContext).getUserId());
        orderListBean.setPage("1");
        orderListBean.setOrderType(ORDER_TICKETS);
        mOrderPresenter.orderList(orderListBean);

    }

    @Override
    public void onItemClick(View view, int pos) {
        // Stored before the request so the cancel reply knows which row to update; a second tap
        // before the reply arrives overwrites it.
        position = pos;
        CancelSeatBean cancelSeatBean = new CancelSeatBean(UserUtils.getToken(mContext));
        // The cancel is sent with the parent order id and the row's PC ids.
        cancelSeatBean.setParentOrderId(listEntityBean.get(pos).getParentOrderId());
        cancelSeatBean.setUserId(UserUtils.getUser(getContext()).getUserId());
        cancelSeatBean.setNetPcIds(listEntityBean.get(pos).getNetPcIds());
        mOrderPresenter.cancelSeat(cancelSeatBean);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Unlike ChargeFragment, resuming does not reload the list; only start is called.
        mOrderPresenter.start();

    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        // Ends whichever spinner is showing. loading stays set, so a later list reply still
        // appends.
        if (isRefresh) {
            isRefresh = false;
            swipeToLoadLayout.setRefreshing(false);
        } else if (loading) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}

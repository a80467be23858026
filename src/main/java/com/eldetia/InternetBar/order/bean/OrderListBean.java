package com.eldetia.InternetBar.order.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Order list request: one page of the user's orders of one order type.
 */
public class OrderListBean extends BaseBean {

    private long userId;
    private String page;
    private int orderType;

    public OrderListBean(String token) {
        super(token);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}

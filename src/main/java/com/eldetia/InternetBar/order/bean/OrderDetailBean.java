package com.eldetia.InternetBar.order.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Order detail request. orderId is a Long so that a missing id stays null (and is left out of the
 * JSON) instead of failing when unboxed.
 */
public class OrderDetailBean extends BaseBean {

    private Long orderId;
    private int orderType;

    public OrderDetailBean(String token) {
        super(token);
    }

    public OrderDetailBean(String token, long orderId) {
        super(token);
        this.orderId = orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}

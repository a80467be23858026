package com.eldetia.InternetBar.order.bean;

import com.eldetia.InternetBar.base.bean.OrderEntity;

/**
 * Order detail reply: the order itself.
 */
public class OrderDetailResponse {

    private OrderEntity value;

    public OrderEntity getValue() {
        return value;
    }
}

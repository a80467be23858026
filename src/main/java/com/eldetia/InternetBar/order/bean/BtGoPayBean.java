package com.eldetia.InternetBar.order.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Go-to-pay request for an unpaid recharge order.
 */
public class BtGoPayBean extends BaseBean {

    private long orderId;

    public BtGoPayBean(String token) {
        super(token);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}

package com.eldetia.InternetBar.wallet.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Recharge screen request: the user's bar (or the given netId) and its preset amounts. Both ids
 * are sent as strings; netId stays null when not set.
 */
public class ChargeBean extends BaseBean {

    private String userId;
    private String netId;

    public ChargeBean(String token) {
        super(token);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }
}

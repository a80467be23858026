package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Request for the hours a reservation can still be renewed by.
 */
public class TimeBean extends BaseBean {
    private long userId;
    private String parentOrderId;

    public TimeBean(String token) {
        super(token);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }
}

package com.eldetia.InternetBar.wallet.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Wallet detail request: one page of the user's balance movements.
 */
public class MingXiBean extends BaseBean {

    private long userId;
    private String page;

    public MingXiBean(String token) {
        super(token);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPage(String page) {
        this.page = page;
    }
}

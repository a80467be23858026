package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * 包时 (package billing) request for the user's session at one bar.
 */
public class NightBean extends BaseBean {
    private long userId;
    private long netId;

    public NightBean(String token) {
        super(token);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNetId(long netId) {
        this.netId = netId;
    }
}

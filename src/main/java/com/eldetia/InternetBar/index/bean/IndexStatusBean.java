package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Status request of the home screen for one user at one bar.
 */
public class IndexStatusBean extends BaseBean {
    private long userId;
    private long netId;

    public IndexStatusBean(String token) {
        super(token);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNetId(long netId) {
        this.netId = netId;
    }
}

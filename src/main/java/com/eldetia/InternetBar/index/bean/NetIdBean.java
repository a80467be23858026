package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Area list request for one bar.
 */
public class NetIdBean extends BaseBean {
    private String netId;

    public NetIdBean(String token, String netId) {
        super(token);
        this.netId = netId;
    }
}

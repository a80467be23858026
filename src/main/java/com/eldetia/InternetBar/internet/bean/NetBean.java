package com.eldetia.InternetBar.internet.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Bar list request body: the page wanted and the stored location (empty strings when unknown). The
 * token is passed up to BaseBean.
 */
public class NetBean extends BaseBean {

    private String page;
    private String addressLatitude;
    private String addressLongitude;

    public NetBean(String token, String page) {
        super(token);
        this.page = page;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }
}

package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * The JSON held by the QR code on a bar PC (the bar's and the PC's ids), sent back with the token
 * and the user id to go online or to change machine.
 */
public class SweepBean extends BaseBean {
    private long netId;
    private long netPcId;
    private long userId;

    /**
     * Gson builds this from the scanned text; the token is set afterwards.
     */
    public SweepBean() {
        super(null);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

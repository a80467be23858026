/*
 * Request body that hands its token to BaseBean's constructor and carries four string fields
 * (netId, seatNum, netAreaId, parentOrderId), each filled through a setter that stores the value
 * unchecked.
 */
package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * 请求网吧机器
 */
public class NetPcBean extends BaseBean {
    /**
     * Ids here are Strings, unlike the long netId in LockBean and IndexResponse, so callers must
     * convert them before setting.
     */
    private String netId;
    private String seatNum;
    private String netAreaId;
    private String parentOrderId;

    public NetPcBean(String token) {
        super(token);
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getNetId() {
        return netId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getNetAreaId() {
        return netAreaId;
    }

    public void setNetAreaId(String netAreaId) {
        this.netAreaId = netAreaId;
    }
}

package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Booking request for submintOrder and addOrder: the seats, hours and money of one reservation.
 */
public class BookBean extends BaseBean {
    private String userId;
    /**
     * Hours as text, for example "1.0".
     */
    private String time;
    private String netId;
    private String netAreaId;
    private String netPcIds;//座位Id合集
    private String seatNumber;//座位号合集
    private String orderMoney;
    /**
     * Set only when seats are added to an existing reservation; stays 0 for a new booking.
     */
    private long parentOrderId;

    public BookBean(String token) {
        super(token);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNetId() {
        return netId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public String getNetAreaId() {
        return netAreaId;
    }

    public void setNetAreaId(String netAreaId) {
        this.netAreaId = netAreaId;
    }

    public String getNetPcIds() {
        return netPcIds;
    }

    public void setNetPcIds(String netPcIds) {
        this.netPcIds = netPcIds;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setParentOrderId(long parentOrderId) {
        this.parentOrderId = parentOrderId;
    }
}

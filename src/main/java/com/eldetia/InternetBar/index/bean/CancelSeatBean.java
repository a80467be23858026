/*
 * Groups a user id, an order id, a parent order id and seat ids with the access token that the
 * constructor passes to BaseBean. Each field stays zero or null until its setter runs.
 */
package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

public class CancelSeatBean extends BaseBean {
	/**
	 * Both netPcId and netPcIds are plain Strings. Nothing in this class splits, joins or checks
	 * either of them.
	 */
	private String netPcId;
	private long orderId;
	private long userId;
	private long parentOrderId;
	private String netPcIds;//座位Id合集

	public CancelSeatBean(String accessToken) {
		super(accessToken);
	}

	public String getNetPcIds() {
		return netPcIds;
	}

	public void setNetPcIds(String netPcIds) {
		this.netPcIds = netPcIds;
	}

	public long getParentOrderId() {
		return parentOrderId;
	}

	public void setParentOrderId(long parentOrderId) {
		this.parentOrderId = parentOrderId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getNetPcId() {
		return netPcId;
	}

	public void setNetPcId(String netPcId) {
		this.netPcId = netPcId;
	}
}

/*
 * Groups user, net, boss and seat ids and an order id with the access token that the constructor
 * passes to BaseBean. Each value keeps its default until set.
 */
package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

public class DownBean extends BaseBean {
	private long userId;
	private long netId;
	private long bossId;
	/**
	 * Of these ids, orderId is the only String; the others are longs that read as 0 until their
	 * setters run.
	 */
	private String orderId;
	private long netPcId;

	public DownBean(String accessToken) {
		super(accessToken);
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getNetId() {
		return netId;
	}

	public void setNetId(long netId) {
		this.netId = netId;
	}

	public long getBossId() {
		return bossId;
	}

	public void setBossId(long bossId) {
		this.bossId = bossId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public long getNetPcId() {
		return netPcId;
	}

	public void setNetPcId(long netPcId) {
		this.netPcId = netPcId;
	}
}

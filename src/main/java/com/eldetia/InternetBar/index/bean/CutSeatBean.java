/*
 * Groups a user id, seat ids and a parent order id with the access token that the constructor
 * passes to BaseBean. Each value stays null or zero until its setter is called.
 */
package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

public class CutSeatBean extends BaseBean {
	private long userId;
	private String netPcIds;
	/**
	 * Here parentOrderId is a String, while CancelSeatBean stores a field of the same name as a
	 * long.
	 */
	private String parentOrderId;

	public CutSeatBean(String accessToken) {
		super(accessToken);
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getNetPcIds() {
		return netPcIds;
	}

	public void setNetPcIds(String netPcIds) {
		this.netPcIds = netPcIds;
	}

	public String getParentOrderId() {
		return parentOrderId;
	}

	public void setParentOrderId(String parentOrderId) {
		this.parentOrderId = parentOrderId;
	}
}

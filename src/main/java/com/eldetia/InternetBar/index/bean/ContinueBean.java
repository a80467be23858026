/*
 * Groups a user id, a parent order id and a time value with the access token that the constructor
 * passes to BaseBean. The fields stay null or zero until set.
 */
package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

public class ContinueBean extends BaseBean {
	/**
	 * Time is stored as a String, so its format and unit are left to the code that fills and reads
	 * it.
	 */
	private String time;
	private String parentOrderId;
	private long userId;

	public ContinueBean(String accessToken) {
		super(accessToken);
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getParentOrderId() {
		return parentOrderId;
	}

	public void setParentOrderId(String parentOrderId) {
		this.parentOrderId = parentOrderId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}

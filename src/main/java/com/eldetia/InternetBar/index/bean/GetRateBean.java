/*
 * Groups a user id, a net id and a net area id with the access token that the constructor passes
 * to BaseBean.
 */
package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

public class GetRateBean extends BaseBean {
	private long userId;
	/**
	 * Both netId and netAreaId are Strings and start as null, whereas userId is a long that starts
	 * at 0.
	 */
	private String netId;
	private String netAreaId;

	public GetRateBean(String accessToken) {
		super(accessToken);
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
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
}

/*
 * Groups a String net id and a long user id with the access token that the constructor passes to
 * BaseBean. Until set, netId is null and userId is 0.
 */
package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

public class IndexBean extends BaseBean {
	private String netId;
	private long userId;

	public IndexBean(String accessToken) {
		super(accessToken);
	}

	public String getNetId() {
		return netId;
	}

	public void setNetId(String netId) {
		this.netId = netId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}

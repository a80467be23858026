package com.eldetia.InternetBar.base.bean;

/**
 * Base of the request beans: the access token, serialized by Gson as "token".
 */
public class BaseBean {
	private String token;

	public BaseBean(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}

package com.eldetia.InternetBar.user.bean;

/**
 * Login request body: phone number and password, sent without a token.
 */
public class LoginBean {

    private String userPhone;
    private String userPassword;

    public LoginBean(String phone, String password) {
        this.userPhone = phone;
        this.userPassword = password;
    }
}

package com.eldetia.InternetBar.user.bean;

/**
 * Register and reset-password request body: phone, nickname (register only), password and the SMS
 * code, sent without a token.
 */
public class RegBean {

    private String userPhone;
    private String userNick;
    private String userPassword;
    private String userYzm;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserYzm(String userYzm) {
        this.userYzm = userYzm;
    }
}

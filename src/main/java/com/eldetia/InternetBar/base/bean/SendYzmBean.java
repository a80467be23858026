/*
 * Carries one phone number in the field userPhone, set by the constructor or setPhone and read
 * back through getPhone.
 */
package com.eldetia.InternetBar.base.bean;

/**
 * description ：com.eldetia.InternetBar.base.bean  验证码bean
 */

public class SendYzmBean {
    private String userPhone;

    public SendYzmBean() {
    }

    public SendYzmBean(String phone) {
        this.userPhone = phone;
    }

    public String getPhone() {
        return userPhone;
    }

    public void setPhone(String phone) {
        this.userPhone = phone;
    }
}

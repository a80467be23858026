package com.eldetia.InternetBar.wallet.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Recharge order request: either a preset (moneyId) or a typed amount (payAmount), with the pay
 * method (1 Alipay, 2 WeChat).
 */
public class PayBean extends BaseBean {

    private String moneyId;
    private String payAmount;
    private long userId;
    private int payMethod;
    private long netId;

    public PayBean(String token) {
        super(token);
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setNetId(long netId) {
        this.netId = netId;
    }
}

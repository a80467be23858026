package com.eldetia.InternetBar.wallet.bean;

import com.eldetia.InternetBar.order.bean.BtGoPayWxResponse;

/**
 * Recharge order reply for pay method 2: the new order id and its WeChat pay parameters, the same
 * value that pay/payCharge answers for an unpaid order.
 */
public class PayOrderWxResponse extends BtGoPayWxResponse {
}

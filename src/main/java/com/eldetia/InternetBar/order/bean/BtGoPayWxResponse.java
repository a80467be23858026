/*
 * Gson target for the WeChat go-to-pay reply. value holds the order id and the signed fields from
 * the server that make up the WeChat payment request.
 */
package com.eldetia.InternetBar.order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Go-to-pay reply when the order's pay type is 2: the WeChat pay parameters for the order.
 */
public class BtGoPayWxResponse {

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity {

        /**
         * The order id is kept so that the order can be found again after payment.
         */
        private long orderId;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * JSON key "package", a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a String, the way the server sends it, so the value is passed on without
         * conversion.
         */
        private String timestamp;
        private String sign;

        public long getOrderId() {
            return orderId;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

/*
 * Holds a pay-order reply as a mutable bean: outcome flags and paging numbers at the top level,
 * plus a ValueEntity with an order id and an order string. Methods only store and return fields,
 * so nothing checks the paging numbers or ties value to success.
 */
package com.eldetia.InternetBar.wallet.bean;

public class PayOrderResponse {

    private boolean success;
    private int errorCode;
    private String errorMessage;
    /**
     * pageNo and pageSize default to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private int pageNo;
    private int pageSize;
    private String message;
    private ValueEntity value;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public int getPageNo() {
        return pageNo;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getMessage() {
        return message;
    }

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity {

        private long orderId;
        /**
         * Kept exactly as set, with no parsing or checks; it is null until setOrderstring is
         * called.
         */
        private String orderstring;

        public void setOrderstring(String orderstring) {
            this.orderstring = orderstring;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getOrderstring() {
            return orderstring;
        }

        public long getOrderId() {
            return orderId;
        }
    }
}

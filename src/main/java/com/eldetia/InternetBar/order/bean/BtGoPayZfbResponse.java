/*
 * Holds the parsed reply to a pay request for an Alipay order: paging fields, a success flag with
 * an error code and text, a message, and a nested value. Gson fills it by field name, and the
 * charge screen reads only value, for the order string and the order id.
 */
package com.eldetia.InternetBar.order.bean;

public class BtGoPayZfbResponse {

    private int pageNo;
    private boolean success;
    private String errorMessage;
    private int errorCode;
    private int pageSize;
    private String message;
    /**
     * Stays null when the JSON has no value field.
     */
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

    /**
     * Payload of a pay reply: orderstring is passed unchanged to the Alipay PayTask, and orderId
     * names the order whose detail screen opens once paying ends.
     */
    public static class ValueEntity {

        private String orderstring;
        private long orderId;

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

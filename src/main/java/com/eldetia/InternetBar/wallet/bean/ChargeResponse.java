/*
 * Holds a charge reply as a plain mutable bean. It has a top-level outcome (success flag, error
 * code and texts) and one nested ValueEntity, which carries a list of MoneyPreferentialListEntity
 * entries. Each method only stores or returns a field, so nothing is checked or derived and calls
 * may come in any order. Fields never set keep Java defaults (false, 0, null).
 */
package com.eldetia.InternetBar.wallet.bean;

import java.util.List;

public class ChargeResponse {

    /**
     * Defaults to false, so a bean whose setters are never called reads as unsuccessful.
     */
    private boolean success;
    private String errorMessage;
    private int errorCode;
    private String message;
    /**
     * Null until setValue is called; callers should check it before reading the nested data, even
     * when success is true, since nothing here links the two.
     */
    private ValueEntity value;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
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

    public String getMessage() {
        return message;
    }

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity {

        private String netName;
        private long netId;
        /**
         * The list reference is stored and returned as is, not copied, so changes made through the
         * setter's argument or the getter's result show up in this bean.
         */
        private java.util.List<MoneyPreferentialListEntity> moneyPreferentialList;

        public void setNetName(String netName) {
            this.netName = netName;
        }

        public void setNetId(long netId) {
            this.netId = netId;
        }

        public void setMoneyPreferentialList(List<MoneyPreferentialListEntity> moneyPreferentialList) {
            this.moneyPreferentialList = moneyPreferentialList;
        }

        public String getNetName() {
            return netName;
        }

        public long getNetId() {
            return netId;
        }

        public List<MoneyPreferentialListEntity> getMoneyPreferentialList() {
            return moneyPreferentialList;
        }

        /**
         * Static nested class, so entries can be built without a ValueEntity; each holds its own
         * netId and netName, and no code keeps them equal to the enclosing values.
         */
        public static class MoneyPreferentialListEntity {

            private String moneyId;
            private long netId;
            private String netName;
            private String moneyName;
            /**
             * Amount kept as a String, so any arithmetic needs the caller to parse it first and
             * handle text that is not a number.
             */
            private String presentMoney;
            private String presentConditions;

            public void setMoneyName(String moneyName) {
                this.moneyName = moneyName;
            }

            public void setMoneyId(String moneyId) {
                this.moneyId = moneyId;
            }

            public void setNetId(long netId) {
                this.netId = netId;
            }

            public void setPresentConditions(String presentConditions) {
                this.presentConditions = presentConditions;
            }

            public void setNetName(String netName) {
                this.netName = netName;
            }

            public void setPresentMoney(String presentMoney) {
                this.presentMoney = presentMoney;
            }

            public String getMoneyName() {
                return moneyName;
            }

            public String getMoneyId() {
                return moneyId;
            }

            public long getNetId() {
                return netId;
            }

            public String getPresentConditions() {
                return presentConditions;
            }

            public String getNetName() {
                return netName;
            }

            public String getPresentMoney() {
                return presentMoney;
            }
        }
    }
}

/*
 * Holds a decoded server reply that lists PCs: a status envelope (success flag, error code and
 * texts, message) wrapping a list of ValueBean entries, each describing one PC with its seat and
 * area. The field names match the JSON keys in the sample below, so a JSON mapper that matches by
 * name can fill it through the fields or the paired setters. Callers check the status fields first
 * and then walk getValue(). Any key missing from a payload leaves the Java default: false, 0 or
 * null.
 */
package com.eldetia.InternetBar.index.bean;

import java.util.List;

public class NetPcResponse {

    /**
     * success : true
     * errorMessage : null
     * errorCode : 0
     * message : null
     * value : [{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"},{"netPcCode":"机械键盘","netAreaId":1,"netPcSeatId":1,"pcSeatLocation":"角落","seatName":"A1","netAreaName":"1号区"}]
     */

    private boolean success;
    private String errorMessage;
    /**
     * Primitive int, so an absent key reads as 0, the same value the sample uses for a successful
     * reply.
     */
    private int errorCode;
    private String message;
    /**
     * Null, not an empty list, when the reply has no value key, so check it before iterating.
     */
    private List<ValueBean> value;

    /**
     * Defaults to false, so a reply with no success key looks like a failure.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * One PC entry. netPcId, status and pcSerialNumber are absent from the sample payload, so they
     * stay 0 or null unless the server sends them.
     */
    public static class ValueBean {
        /**
         * netPcCode : 机械键盘
         * netAreaId : 1
         * netPcSeatId : 1
         * pcSeatLocation : 角落
         * seatName : A1
         * netAreaName : 1号区
         */

        private long netPcId;
        private String netPcCode;
        /**
         * The IDs are long while the sample carries small numbers such as 1, so any JSON integer
         * that fits in 64 bits maps without loss.
         */
        private long netAreaId;
        private long netPcSeatId;
        private String pcSeatLocation;
        private String seatName;
        private String netAreaName;
        /**
         * Plain int with no named states in this class; it reads 0 when the key is absent.
         */
        private int status;
        /**
         * Kept as a String here, while PcSeatResponse.ValueBean keeps a field of the same name as
         * an int, so values need converting between the two beans.
         */
        private String pcSerialNumber;

        public String getPcSerialNumber() {
            return pcSerialNumber;
        }

        public void setPcSerialNumber(String pcSerialNumber) {
            this.pcSerialNumber = pcSerialNumber;
        }

        public long getNetPcId() {
            return netPcId;
        }

        public void setNetPcId(long netPcId) {
            this.netPcId = netPcId;
        }

        public String getNetPcCode() {
            return netPcCode;
        }

        public void setNetPcCode(String netPcCode) {
            this.netPcCode = netPcCode;
        }

        public long getNetAreaId() {
            return netAreaId;
        }

        public void setNetAreaId(long netAreaId) {
            this.netAreaId = netAreaId;
        }

        public long getNetPcSeatId() {
            return netPcSeatId;
        }

        public void setNetPcSeatId(long netPcSeatId) {
            this.netPcSeatId = netPcSeatId;
        }

        public String getPcSeatLocation() {
            return pcSeatLocation;
        }

        public void setPcSeatLocation(String pcSeatLocation) {
            this.pcSeatLocation = pcSeatLocation;
        }

        public String getSeatName() {
            return seatName;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public String getNetAreaName() {
            return netAreaName;
        }

        public void setNetAreaName(String netAreaName) {
            this.netAreaName = netAreaName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

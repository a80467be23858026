/*
 * Holds a decoded seat-listing reply: the same success, error and message envelope as
 * NetPcResponse around a list of ValueBean seats. Each seat carries an area name, location, serial
 * number, IDs, two status ints and a reservation flag. The field names match the sample JSON keys,
 * so a mapper that matches by name fills them. The checked field is not in the payload and is set
 * on the client side.
 */
package com.eldetia.InternetBar.index.bean;

import java.util.List;

public class PcSeatResponse {


    /**
     * success : true
     * errorMessage : 7777777777
     * errorCode : 444444
     * message : 88888888888
     * value : [{"netAreaName":"一区","netPcId":0,"pcLocation":"第一排","pcSerialNumber":1,"netPcSeatId":1,"pcStates":0,"isReservation":1},{"netAreaName":"一区","netPcId":0,"pcLocation":"第一排","pcSerialNumber":1,"netPcSeatId":1,"pcStates":0,"isReservation":1}]
     */

    private boolean success;
    private String errorMessage;
    private int errorCode;
    private String message;
    /**
     * Null when the reply lacks a value key, so guard it before iterating.
     */
    private List<ValueBean> value;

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
     * Seat entry. netPcStatus is absent from the sample payload and stays 0 unless the server
     * sends it.
     */
    public static class ValueBean {
        /**
         * netAreaName : 一区
         * netPcId : 0
         * pcLocation : 第一排
         * pcSerialNumber : 1
         * netPcSeatId : 1
         * pcStates : 0
         * isReservation : 1
         */

        private String netAreaName;
        private long netPcId;
        private String pcLocation;
        /**
         * An int here, unlike the String field of the same name in NetPcResponse.ValueBean.
         */
        private int pcSerialNumber;
        private long netPcSeatId;
        /**
         * pcStates and netPcStatus are separate fields, so one can be set while the other stays 0.
         */
        private int pcStates;
        /**
         * Kept as an int (sample value 1), not a boolean, so compare it numerically. The getter is
         * getIsReservation, so a bean-style mapper sees the property as isReservation.
         */
        private int isReservation;
        private int netPcStatus;
        /**
         * Starts false for every decoded entry because the sample JSON has no checked key; it
         * changes only through setChecked.
         */
        private boolean checked;//选中的状态

        public long getNetPcId() {
            return netPcId;
        }

        public void setNetPcId(long netPcId) {
            this.netPcId = netPcId;
        }

        public String getPcLocation() {
            return pcLocation;
        }

        public void setPcLocation(String pcLocation) {
            this.pcLocation = pcLocation;
        }

        public int getPcStates() {
            return pcStates;
        }

        public void setPcStates(int pcStates) {
            this.pcStates = pcStates;
        }

        public int getIsReservation() {
            return isReservation;
        }

        public void setIsReservation(int isReservation) {
            this.isReservation = isReservation;
        }

        public int getPcSerialNumber() {
            return pcSerialNumber;
        }

        public void setPcSerialNumber(int pcSerialNumber) {
            this.pcSerialNumber = pcSerialNumber;
        }

        public long getNetPcSeatId() {
            return netPcSeatId;
        }

        public void setNetPcSeatId(long netPcSeatId) {
            this.netPcSeatId = netPcSeatId;
        }

        public int getNetPcStatus() {
            return netPcStatus;
        }

        public void setNetPcStatus(int netPcStatus) {
            this.netPcStatus = netPcStatus;
        }

        public String getNetAreaName() {
            return netAreaName;
        }

        public void setNetAreaName(String netAreaName) {
            this.netAreaName = netAreaName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

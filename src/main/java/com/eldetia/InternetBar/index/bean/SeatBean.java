/*
 * Seat model pairing a seat number with a PC ID, both kept as Strings, plus a selection flag that
 * starts false. The no-arg constructor leaves both strings null, and the two-argument constructor
 * sets them but never touches the flag.
 */
package com.eldetia.InternetBar.index.bean;

public class SeatBean {

    private String seatNumber;//座位号
    private String netPcId;//网吧机子ID
    private boolean checked=false;//选中的状态

    public SeatBean() {
    }

    public SeatBean(String seatNumber, String netPcId) {
        this.seatNumber = seatNumber;
        this.netPcId = netPcId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getNetPcId() {
        return netPcId;
    }

    public void setNetPcId(String netPcId) {
        this.netPcId = netPcId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Holds one order's amounts, ids, seat, dates, payment codes and the venue it belongs to as a
 * mutable bean, and lets Android pass it between components through a Parcel. writeToParcel and
 * the protected Parcel constructor write and read all 26 fields in one fixed sequence. CREATOR is
 * the entry point the framework calls to rebuild an instance from that stream. The two DateEntity
 * dates and the IndexResponse.ValueBean are handed to writeParcelable, so they travel as nested
 * Parcelables and are rebuilt with their own class loaders.
 */
package com.eldetia.InternetBar.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldetia.InternetBar.index.bean.IndexResponse;

public class OrderEntity implements Parcelable {

    private int orderType;
    /**
     * Written with writeParcelable, which also accepts null, so an order without an end date
     * round-trips as null.
     */
    private DateEntity orderEndDate;
    private float orderMoney;
    private int consumptionType;
    private long orderId;
    private String netName;
    private int orderStatus;
    private String seatNumber;
    private long netRateId;
    private int payType;
    private int seatNum;
    private String captcha;
    private DateEntity orderStartDate;
    private long parentOrderId;
    /**
     * Nested object copied whole into the parcel; a receiver gets a separate rebuilt instance, not
     * the sender's reference.
     */
    private IndexResponse.ValueBean net;
    private float orderGivingMoney;
    private String seatNumbers;
    private long netPcId;
    private long bossId;
    private String bossName;
    private long netId;
    private float orderActualMoney;
    private String netPcIds;
    private long netAreaId;
    private int payChannel;
    private String netAreaName;


    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public DateEntity getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(DateEntity orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(int consumptionType) {
        this.consumptionType = consumptionType;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public long getNetRateId() {
        return netRateId;
    }

    public void setNetRateId(long netRateId) {
        this.netRateId = netRateId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public DateEntity getOrderStartDate() {
        return orderStartDate;
    }

    public void setOrderStartDate(DateEntity orderStartDate) {
        this.orderStartDate = orderStartDate;
    }

    public long getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(long parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public IndexResponse.ValueBean getNet() {
        return net;
    }

    public void setNet(IndexResponse.ValueBean net) {
        this.net = net;
    }

    public float getOrderGivingMoney() {
        return orderGivingMoney;
    }

    public void setOrderGivingMoney(float orderGivingMoney) {
        this.orderGivingMoney = orderGivingMoney;
    }

    public String getSeatNumbers() {
        return seatNumbers;
    }

    public void setSeatNumbers(String seatNumbers) {
        this.seatNumbers = seatNumbers;
    }

    public long getNetPcId() {
        return netPcId;
    }

    public void setNetPcId(long netPcId) {
        this.netPcId = netPcId;
    }

    public long getBossId() {
        return bossId;
    }

    public void setBossId(long bossId) {
        this.bossId = bossId;
    }

    public String getBossName() {
        return bossName;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public long getNetId() {
        return netId;
    }

    public void setNetId(long netId) {
        this.netId = netId;
    }

    public float getOrderActualMoney() {
        return orderActualMoney;
    }

    public void setOrderActualMoney(float orderActualMoney) {
        this.orderActualMoney = orderActualMoney;
    }

    public String getNetPcIds() {
        return netPcIds;
    }

    public void setNetPcIds(String netPcIds) {
        this.netPcIds = netPcIds;
    }

    public long getNetAreaId() {
        return netAreaId;
    }

    public void setNetAreaId(long netAreaId) {
        this.netAreaId = netAreaId;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public String getNetAreaName() {
        return netAreaName;
    }

    public void setNetAreaName(String netAreaName) {
        this.netAreaName = netAreaName;
    }


    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special handling
     * for one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel is a plain sequential stream with no field names, so this write order is the format.
     * The constructor below must read the same types in the same order. If orderMoney (float) and
     * consumptionType (int) were swapped in only one place, every later read would take the wrong
     * bytes. A new field must therefore go into the same slot in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderType);
        // The caller's flags are passed on unchanged so nested objects are written under the same
        // rules as this one.
        dest.writeParcelable(this.orderEndDate, flags);
        dest.writeFloat(this.orderMoney);
        dest.writeInt(this.consumptionType);
        dest.writeLong(this.orderId);
        dest.writeString(this.netName);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.seatNumber);
        dest.writeLong(this.netRateId);
        dest.writeInt(this.payType);
        dest.writeInt(this.seatNum);
        dest.writeString(this.captcha);
        dest.writeParcelable(this.orderStartDate, flags);
        dest.writeLong(this.parentOrderId);
        // Written between parentOrderId and orderGivingMoney; the reader expects it at exactly
        // that point.
        dest.writeParcelable(this.net, flags);
        dest.writeFloat(this.orderGivingMoney);
        dest.writeString(this.seatNumbers);
        dest.writeLong(this.netPcId);
        dest.writeLong(this.bossId);
        dest.writeString(this.bossName);
        dest.writeLong(this.netId);
        dest.writeFloat(this.orderActualMoney);
        dest.writeString(this.netPcIds);
        dest.writeLong(this.netAreaId);
        dest.writeInt(this.payChannel);
        dest.writeString(this.netAreaName);
    }

    /**
     * Leaves numbers at 0 and references null until the setters fill them in.
     */
    public OrderEntity() {
    }

    /**
     * Mirror of writeToParcel: each read consumes the next value of the stated type, so this order
     * must track the writes one for one.
     */
    protected OrderEntity(Parcel in) {
        this.orderType = in.readInt();
        // Passing DateEntity's class loader lets readParcelable find the nested class when it
        // rebuilds the object.
        this.orderEndDate = in.readParcelable(DateEntity.class.getClassLoader());
        this.orderMoney = in.readFloat();
        this.consumptionType = in.readInt();
        this.orderId = in.readLong();
        this.netName = in.readString();
        this.orderStatus = in.readInt();
        this.seatNumber = in.readString();
        this.netRateId = in.readLong();
        this.payType = in.readInt();
        this.seatNum = in.readInt();
        this.captcha = in.readString();
        this.orderStartDate = in.readParcelable(DateEntity.class.getClassLoader());
        this.parentOrderId = in.readLong();
        // Uses IndexResponse.ValueBean's own loader for the same reason as the dates above.
        this.net = in.readParcelable(IndexResponse.ValueBean.class.getClassLoader());
        this.orderGivingMoney = in.readFloat();
        this.seatNumbers = in.readString();
        this.netPcId = in.readLong();
        this.bossId = in.readLong();
        this.bossName = in.readString();
        this.netId = in.readLong();
        this.orderActualMoney = in.readFloat();
        this.netPcIds = in.readString();
        this.netAreaId = in.readLong();
        this.payChannel = in.readInt();
        this.netAreaName = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so the field's
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<OrderEntity> CREATOR = new Parcelable.Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel source) {
            return new OrderEntity(source);
        }

        // Gives the framework a typed array of the requested size with every slot null, used when
        // unparcelling arrays of orders.
        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };
}

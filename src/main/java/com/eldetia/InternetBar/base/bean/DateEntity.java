/*
 * Carries one epoch-millisecond value between screens as a Parcelable. writeToParcel and the
 * Parcel constructor move only that long, so any new field must be added to both, in the same
 * order.
 */
package com.eldetia.InternetBar.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A date as the server sends it: {"time": epoch milliseconds}.
 */
public class DateEntity implements Parcelable {

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.time);
    }

    public DateEntity() {
    }

    protected DateEntity(Parcel in) {
        this.time = in.readLong();
    }

    /**
     * Android uses this to rebuild a DateEntity, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<DateEntity> CREATOR = new Parcelable.Creator<DateEntity>() {
        @Override
        public DateEntity createFromParcel(Parcel source) {
            return new DateEntity(source);
        }

        @Override
        public DateEntity[] newArray(int size) {
            return new DateEntity[size];
        }
    };
}

/*
 * Gson target for a bar's area list. Each area is Parcelable so that the booking screen can get it
 * through a Bundle.
 */
package com.eldetia.InternetBar.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Area list of a bar. The areas travel to the booking screen in a Bundle, so ValueBean is
 * Parcelable.
 */
public class AreaResponse {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    /**
     * Each area ties a bar id to one of its areas, with a display name and a default flag.
     */
    public static class ValueBean implements Parcelable {
        private long netId;
        private long netAreaId;
        private String netAreaName;
        /**
         * 1 marks the bar's default area.
         */
        private int defaultFlag;

        public long getNetId() {
            return netId;
        }

        public long getNetAreaId() {
            return netAreaId;
        }

        public String getNetAreaName() {
            return netAreaName;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads the fields back in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.netId);
            dest.writeLong(this.netAreaId);
            dest.writeString(this.netAreaName);
            dest.writeInt(this.defaultFlag);
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them: long, long, string,
         * int. A mismatch would shift every value that follows.
         */
        protected ValueBean(Parcel in) {
            this.netId = in.readLong();
            this.netAreaId = in.readLong();
            this.netAreaName = in.readString();
            this.defaultFlag = in.readInt();
        }

        /**
         * Android uses this to rebuild areas, or an array of them, when the Bundle is read on the
         * receiving screen.
         */
        public static final Parcelable.Creator<ValueBean> CREATOR = new Parcelable.Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel source) {
                return new ValueBean(source);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };
    }
}

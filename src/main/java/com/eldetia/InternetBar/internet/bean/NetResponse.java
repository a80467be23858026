/*
 * Gson target for one page of the bar list. value holds the bars together with the paging data,
 * and each bar is a Parcelable ListBean so that it can be put in a result intent.
 */
package com.eldetia.InternetBar.internet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Bar list reply: one page of bars, whether another page follows, and that page's number.
 */
public class NetResponse {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    /**
     * One page of bars. hasNextPage and nextPage tell the list screen whether to ask for more, and
     * for which page number.
     */
    public static class ValueBean {

        private List<ListBean> list;
        private boolean hasNextPage;
        /**
         * The page number the server reports for the next request; it is only meaningful when
         * hasNextPage is true.
         */
        private int nextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        /**
         * One bar. Parcelable because NetListActivity returns the chosen bar in its result intent.
         * distance is in metres from the posted location, 0 when unknown.
         */
        public static class ListBean implements Parcelable {

            private long netId;
            private String netName;
            private String addressName;
            private String imgPath;
            private int pcUsableNumber;
            private double distance;

            public long getNetId() {
                return netId;
            }

            public String getNetName() {
                return netName;
            }

            public String getAddressName() {
                return addressName;
            }

            public String getImgPath() {
                return imgPath;
            }

            public int getPcUsableNumber() {
                return pcUsableNumber;
            }

            public double getDistance() {
                return distance;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes long, string, string, string, int, double. The Parcel constructor below must
             * read them in exactly this order, or later fields get the wrong values.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.netId);
                dest.writeString(this.netName);
                dest.writeString(this.addressName);
                dest.writeString(this.imgPath);
                dest.writeInt(this.pcUsableNumber);
                dest.writeDouble(this.distance);
            }

            /**
             * The no-argument constructor is still needed once the Parcel constructor exists; it
             * lets the object be built without a Parcel.
             */
            public ListBean() {
            }

            /**
             * Mirrors writeToParcel field by field. A null name, address or image path comes back
             * as null.
             */
            protected ListBean(Parcel in) {
                this.netId = in.readLong();
                this.netName = in.readString();
                this.addressName = in.readString();
                this.imgPath = in.readString();
                this.pcUsableNumber = in.readInt();
                this.distance = in.readDouble();
            }

            /**
             * Android uses this to rebuild the chosen bar when the result intent is read.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}

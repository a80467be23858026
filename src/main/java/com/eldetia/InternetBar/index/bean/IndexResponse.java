/*
 * Models a reply envelope (a success flag, an error message and code, a message, and one ValueBean
 * payload) and lets the whole object tree travel between Android components inside a Parcel. The
 * payload nests four levels deep: ValueBean holds one NetRateBean, which holds a list of
 * NetRateAreaListBean, and each of those holds a list of NetRateTimeListBean. At every level,
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. Each parent hands its children to the Parcel, which rebuilds them
 * through their CREATOR fields. Apart from parceling, every class is a plain holder whose setters
 * store values without checks.
 */
package com.eldetia.InternetBar.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top of the parcelable tree. Its five fields are the whole wire layout at this level, and
 * everything under value is delegated to ValueBean.
 */
public class IndexResponse implements Parcelable {

    /**
     * A primitive, so a response built with the no-arg constructor reads as false until setSuccess
     * is called.
     */
    private boolean success;
    private String errorMessage;
    private int errorCode;
    private String message;
    /**
     * The single payload object. It stays null unless set or unparceled, and the Parcel calls used
     * below accept a null Parcelable and give null back.
     */
    private ValueBean value;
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

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }


    /**
     * Returns 0 because no field here is a file descriptor, which is the only content the returned
     * bit mask can flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixes the wire layout: success, errorMessage, errorCode, message, value. The Parcel
     * constructor must read the same types in the same order. Adding, dropping or moving a field
     * on one side only shifts every later read and scrambles the rest of the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is packed into one byte, true as 1 and false as 0. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        // Writes the payload's class name and then its own fields. The same flags are passed down
        // so every nested bean receives them.
        dest.writeParcelable(this.value, flags);
    }

    /**
     * Leaves every field at its Java default (false, null or 0) for callers that fill the object
     * through setters.
     */
    public IndexResponse() {
    }

    /**
     * Reached through CREATOR. Reads must mirror writeToParcel exactly; for example, errorCode is
     * the third value, so reading message before it would interpret the int's bytes as a string.
     */
    protected IndexResponse(Parcel in) {
        this.success = in.readByte() != 0;
        this.errorMessage = in.readString();
        this.errorCode = in.readInt();
        this.message = in.readString();
        // Passing ValueBean's class loader lets the Parcel resolve the class name written by
        // writeParcelable and find ValueBean.CREATOR.
        this.value = in.readParcelable(ValueBean.class.getClassLoader());
    }

    /**
     * Parcelable requires a public static final field with exactly this name. The framework looks
     * it up by name to rebuild instances, so renaming it breaks unparceling of this class.
     */
    public static final Parcelable.Creator<IndexResponse> CREATOR = new Parcelable.Creator<IndexResponse>() {
        @Override
        public IndexResponse createFromParcel(Parcel source) {
            return new IndexResponse(source);
        }

        @Override
        public IndexResponse[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, for reading arrays of
            // this type from a Parcel.
            return new IndexResponse[size];
        }
    };

    /**
     * The payload carried by the response. Because it is a static nested class it keeps no
     * reference to the enclosing IndexResponse, so it can be parceled on its own. It holds 31
     * scalar or string fields plus one nested NetRateBean.
     */
    public static class ValueBean implements Parcelable {

        private String netWifi;
        private String netWifiPassword;
        private double distance;
        private String netName;
        private int onlineStatus;
        /**
         * Stored as a float, so it crosses the Parcel through writeFloat and readFloat at single
         * precision.
         */
        private float accountMoney;
        private long userIdentityId;
        private int userIdentityType;
        private String userIdentityName;
        private String netManager;
        private String netService;
        private double addressLatitude;
        /**
         * The only nested object in ValueBean. It is parceled with writeParcelable, so it may be
         * null on either side.
         */
        private NetRateBean netRate;
        /**
         * Serves as the anchor for netBanner's position in the Parcel: netBanner is written and
         * read directly after this field.
         */
        private long addressId;
        private int pcNumber;
        private String legalPerson;
        private String address;
        private String userDefaultPassword;
        private long bossId;
        private String bossName;
        private long netId;
        private String netDocument;
        private String netPhone;
        private int pcUsableNumber;
        private int electricityStatus;
        private double addressLongitude;
        private String imgPath;
        private String netManagerPhone;
        private String auditStatus;
        private String addressName;
        private int status;


        /**
         * Declared last, but in the Parcel it sits between addressId and pcNumber. The byte layout
         * follows the order in writeToParcel, not the order of declaration.
         */
        private String netBanner;

        /**
         * The getters and setters below only copy values in and out. Nothing checks ranges, nulls
         * or agreement with the nested beans.
         */
        public float getAccountMoney() {
            return accountMoney;
        }

        public void setAccountMoney(float accountMoney) {
            this.accountMoney = accountMoney;
        }

        public long getUserIdentityId() {
            return userIdentityId;
        }

        public void setUserIdentityId(long userIdentityId) {
            this.userIdentityId = userIdentityId;
        }

        public String getUserIdentityName() {
            return userIdentityName;
        }

        public void setUserIdentityName(String userIdentityName) {
            this.userIdentityName = userIdentityName;
        }

        public int getUserIdentityType() {
            return userIdentityType;
        }

        public void setUserIdentityType(int userIdentityType) {
            this.userIdentityType = userIdentityType;
        }

        public String getNetWifi() {
            return netWifi;
        }

        public void setNetWifi(String netWifi) {
            this.netWifi = netWifi;
        }

        public String getNetWifiPassword() {
            return netWifiPassword;
        }

        public void setNetWifiPassword(String netWifiPassword) {
            this.netWifiPassword = netWifiPassword;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getNetName() {
            return netName;
        }

        public void setNetName(String netName) {
            this.netName = netName;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getNetManager() {
            return netManager;
        }

        public void setNetManager(String netManager) {
            this.netManager = netManager;
        }

        public String getNetService() {
            return netService;
        }

        public void setNetService(String netService) {
            this.netService = netService;
        }

        public double getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(double addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public NetRateBean getNetRate() {
            return netRate;
        }

        public void setNetRate(NetRateBean netRate) {
            this.netRate = netRate;
        }

        public long getAddressId() {
            return addressId;
        }

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public int getPcNumber() {
            return pcNumber;
        }

        public void setPcNumber(int pcNumber) {
            this.pcNumber = pcNumber;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getNetBanner() {
            return netBanner;
        }

        public void setNetBanner(String netBanner) {
            this.netBanner = netBanner;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserDefaultPassword() {
            return userDefaultPassword;
        }

        public void setUserDefaultPassword(String userDefaultPassword) {
            this.userDefaultPassword = userDefaultPassword;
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

        public String getNetDocument() {
            return netDocument;
        }

        public void setNetDocument(String netDocument) {
            this.netDocument = netDocument;
        }

        public String getNetPhone() {
            return netPhone;
        }

        public void setNetPhone(String netPhone) {
            this.netPhone = netPhone;
        }

        public int getPcUsableNumber() {
            return pcUsableNumber;
        }

        public void setPcUsableNumber(int pcUsableNumber) {
            this.pcUsableNumber = pcUsableNumber;
        }

        public int getElectricityStatus() {
            return electricityStatus;
        }

        public void setElectricityStatus(int electricityStatus) {
            this.electricityStatus = electricityStatus;
        }

        public double getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(double addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getNetManagerPhone() {
            return netManagerPhone;
        }

        public void setNetManagerPhone(String netManagerPhone) {
            this.netManagerPhone = netManagerPhone;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns 0 for the same reason as the outer class: no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 32 fields in one fixed sequence, and the Parcel constructor repeats that
         * sequence line for line. Ints and floats take 4 bytes each, while longs and doubles take
         * 8. Swapping a writeInt for a writeLong on one side only therefore pushes every later
         * read 4 bytes off.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.netWifi);
            dest.writeString(this.netWifiPassword);
            // The first of three doubles in the layout. The other two are addressLatitude and
            // addressLongitude, written further down.
            dest.writeDouble(this.distance);
            dest.writeString(this.netName);
            dest.writeInt(this.onlineStatus);
            dest.writeFloat(this.accountMoney);
            dest.writeLong(this.userIdentityId);
            dest.writeInt(this.userIdentityType);
            dest.writeString(this.userIdentityName);
            dest.writeString(this.netManager);
            dest.writeString(this.netService);
            dest.writeDouble(this.addressLatitude);
            // The nested rate object goes in here through its own writeToParcel, with the flags
            // forwarded. Its whole subtree, including both list levels, sits between
            // addressLatitude and addressId.
            dest.writeParcelable(this.netRate, flags);
            dest.writeLong(this.addressId);
            // This position breaks declaration order. Any new field must go into the write list
            // and the read list at the same index.
            dest.writeString(this.netBanner);
            dest.writeInt(this.pcNumber);
            dest.writeString(this.legalPerson);
            dest.writeString(this.address);
            dest.writeString(this.userDefaultPassword);
            dest.writeLong(this.bossId);
            dest.writeString(this.bossName);
            dest.writeLong(this.netId);
            dest.writeString(this.netDocument);
            dest.writeString(this.netPhone);
            dest.writeInt(this.pcUsableNumber);
            dest.writeInt(this.electricityStatus);
            dest.writeDouble(this.addressLongitude);
            dest.writeString(this.imgPath);
            dest.writeString(this.netManagerPhone);
            dest.writeString(this.auditStatus);
            dest.writeString(this.addressName);
            // The last value of this bean. Whatever is written next belongs to the enclosing
            // object.
            dest.writeInt(this.status);
        }

        /**
         * Leaves netRate null and every other field at its default.
         */
        public ValueBean() {
        }

        /**
         * Reads back the 32 values in the order writeToParcel wrote them. There is no length or
         * version marker, so an old and a new layout cannot be told apart at read time.
         */
        protected ValueBean(Parcel in) {
            this.netWifi = in.readString();
            this.netWifiPassword = in.readString();
            this.distance = in.readDouble();
            this.netName = in.readString();
            this.onlineStatus = in.readInt();
            this.accountMoney = in.readFloat();
            this.userIdentityId = in.readLong();
            this.userIdentityType = in.readInt();
            this.userIdentityName = in.readString();
            this.netManager = in.readString();
            this.netService = in.readString();
            this.addressLatitude = in.readDouble();
            // NetRateBean's class loader lets the Parcel find NetRateBean.CREATOR. A rate that was
            // written as null comes back as null.
            this.netRate = in.readParcelable(NetRateBean.class.getClassLoader());
            this.addressId = in.readLong();
            // Read right after addressId to match the write side, not in declaration order.
            this.netBanner = in.readString();
            this.pcNumber = in.readInt();
            this.legalPerson = in.readString();
            this.address = in.readString();
            this.userDefaultPassword = in.readString();
            this.bossId = in.readLong();
            this.bossName = in.readString();
            this.netId = in.readLong();
            this.netDocument = in.readString();
            this.netPhone = in.readString();
            this.pcUsableNumber = in.readInt();
            this.electricityStatus = in.readInt();
            this.addressLongitude = in.readDouble();
            this.imgPath = in.readString();
            this.netManagerPhone = in.readString();
            this.auditStatus = in.readString();
            this.addressName = in.readString();
            // Reading stops here, leaving the Parcel positioned at whatever the outer writer
            // placed after this bean.
            this.status = in.readInt();
        }

        /**
         * The Parcelable entry point for ValueBean. The outer constructor reaches it through
         * readParcelable.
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

        /**
         * Rate data nested in ValueBean. Besides twelve scalar or string fields, it owns a list of
         * area entries, which is the only variable-length part at this level.
         */
        public static class NetRateBean implements Parcelable {

            private String netPackNightType;
            /**
             * A separate copy of an id that also exists on ValueBean and on each nested entry. No
             * code here keeps these copies equal.
             */
            private long netId;
            private String netName;
            private String netBalance;
            private String netRateInfo;
            private double netRateStandard;
            private int shutDown;
            private long netRateId;
            private String netIgnoreDate;
            private int checkOut;
            private int status;
            private String showCharge;
            /**
             * May be null on an instance built with the no-arg constructor, but after unparceling
             * it is always a fresh ArrayList.
             */
            private List<NetRateAreaListBean> netRateAreaList;

            public String getNetPackNightType() {
                return netPackNightType;
            }

            public void setNetPackNightType(String netPackNightType) {
                this.netPackNightType = netPackNightType;
            }

            public long getNetId() {
                return netId;
            }

            public void setNetId(long netId) {
                this.netId = netId;
            }

            public String getNetName() {
                return netName;
            }

            public void setNetName(String netName) {
                this.netName = netName;
            }

            public String getNetBalance() {
                return netBalance;
            }

            public void setNetBalance(String netBalance) {
                this.netBalance = netBalance;
            }

            public String getNetRateInfo() {
                return netRateInfo;
            }

            public void setNetRateInfo(String netRateInfo) {
                this.netRateInfo = netRateInfo;
            }

            public double getNetRateStandard() {
                return netRateStandard;
            }

            public void setNetRateStandard(double netRateStandard) {
                this.netRateStandard = netRateStandard;
            }

            public int getShutDown() {
                return shutDown;
            }

            public void setShutDown(int shutDown) {
                this.shutDown = shutDown;
            }

            public long getNetRateId() {
                return netRateId;
            }

            public void setNetRateId(long netRateId) {
                this.netRateId = netRateId;
            }

            public String getNetIgnoreDate() {
                return netIgnoreDate;
            }

            public void setNetIgnoreDate(String netIgnoreDate) {
                this.netIgnoreDate = netIgnoreDate;
            }

            public int getCheckOut() {
                return checkOut;
            }

            public void setCheckOut(int checkOut) {
                this.checkOut = checkOut;
            }

            public String getShowCharge() {
                return showCharge;
            }

            public void setShowCharge(String showCharge) {
                this.showCharge = showCharge;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the stored list itself, not a copy. Changes made by the caller show up in
             * this bean and in anything parceled from it afterwards.
             */
            public List<NetRateAreaListBean> getNetRateAreaList() {
                return netRateAreaList;
            }

            /**
             * Keeps the caller's list reference as it is, so later changes to that list show
             * through this bean.
             */
            public void setNetRateAreaList(List<NetRateAreaListBean> netRateAreaList) {
                this.netRateAreaList = netRateAreaList;
            }

            /**
             * Returns 0; neither the scalars nor the nested list entries hold file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Follows the same order contract as the other beans: twelve values in declaration
             * order, then the list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.netPackNightType);
                dest.writeLong(this.netId);
                dest.writeString(this.netName);
                dest.writeString(this.netBalance);
                dest.writeString(this.netRateInfo);
                dest.writeDouble(this.netRateStandard);
                dest.writeInt(this.shutDown);
                dest.writeLong(this.netRateId);
                dest.writeString(this.netIgnoreDate);
                dest.writeInt(this.checkOut);
                dest.writeString(this.showCharge);
                dest.writeInt(this.status);
                // writeList stores the element count and then each element tagged with its type.
                // This lets readList rebuild every entry through NetRateAreaListBean.CREATOR and
                // recurse into each entry's own time list.
                dest.writeList(this.netRateAreaList);
            }

            /**
             * Leaves netRateAreaList null; only the Parcel constructor guarantees a list.
             */
            public NetRateBean() {
            }

            /**
             * Mirrors writeToParcel for the twelve leading values before it handles the list.
             */
            protected NetRateBean(Parcel in) {
                this.netPackNightType = in.readString();
                this.netId = in.readLong();
                this.netName = in.readString();
                this.netBalance = in.readString();
                this.netRateInfo = in.readString();
                this.netRateStandard = in.readDouble();
                this.shutDown = in.readInt();
                this.netRateId = in.readLong();
                this.netIgnoreDate = in.readString();
                this.checkOut = in.readInt();
                this.showCharge = in.readString();
                this.status = in.readInt();
                // The field gets a new ArrayList before reading because readList fills the list it
                // is given rather than returning one. So the field is non-null after unparceling,
                // whatever the sender held.
                this.netRateAreaList = new ArrayList<NetRateAreaListBean>();
                // The element class loader lets the Parcel locate NetRateAreaListBean.CREATOR for
                // each entry. Entries are appended in the order they were written.
                in.readList(this.netRateAreaList, NetRateAreaListBean.class.getClassLoader());
            }

            /**
             * The Parcelable entry point for NetRateBean, used by ValueBean's readParcelable call.
             */
            public static final Parcelable.Creator<NetRateBean> CREATOR = new Parcelable.Creator<NetRateBean>() {
                @Override
                public NetRateBean createFromParcel(Parcel source) {
                    return new NetRateBean(source);
                }

                @Override
                public NetRateBean[] newArray(int size) {
                    return new NetRateBean[size];
                }
            };

            /**
             * One entry of NetRateBean's list. It owns a list of NetRateTimeListBean in turn, so
             * parceling a NetRateBean recurses two list levels deep.
             */
            public static class NetRateAreaListBean implements Parcelable {

                private long netId;
                private String netName;
                private String netRateName;
                private long userIdentityId;
                private int userIdentityType;
                /**
                 * This id and the next two are plain copies. Nothing checks that netRateId here
                 * matches the netRateId of the enclosing NetRateBean.
                 */
                private long netRateAreaId;
                private long netRateId;
                private long netAreaId;
                private String netAreaName;
                private int status;
                /**
                 * Follows the same null rules as netRateAreaList: it may be null when the bean is
                 * built by hand and is never null after unparceling.
                 */
                private List<NetRateTimeListBean> netRateTimeList;

                public long getNetId() {
                    return netId;
                }

                public void setNetId(long netId) {
                    this.netId = netId;
                }

                public String getNetName() {
                    return netName;
                }

                public void setNetName(String netName) {
                    this.netName = netName;
                }

                public String getNetRateName() {
                    return netRateName;
                }

                public void setNetRateName(String netRateName) {
                    this.netRateName = netRateName;
                }

                public long getNetRateAreaId() {
                    return netRateAreaId;
                }

                public void setNetRateAreaId(long netRateAreaId) {
                    this.netRateAreaId = netRateAreaId;
                }

                public long getNetRateId() {
                    return netRateId;
                }

                public void setNetRateId(long netRateId) {
                    this.netRateId = netRateId;
                }

                public long getNetAreaId() {
                    return netAreaId;
                }

                public void setNetAreaId(long netAreaId) {
                    this.netAreaId = netAreaId;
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

                /**
                 * Returns the stored list, not a copy, so callers editing it change this entry
                 * directly.
                 */
                public List<NetRateTimeListBean> getNetRateTimeList() {
                    return netRateTimeList;
                }

                /**
                 * Stores the reference as it is; no copy is made.
                 */
                public void setNetRateTimeList(List<NetRateTimeListBean> netRateTimeList) {
                    this.netRateTimeList = netRateTimeList;
                }

                public long getUserIdentityId() {
                    return userIdentityId;
                }

                public void setUserIdentityId(long userIdentityId) {
                    this.userIdentityId = userIdentityId;
                }

                public int getUserIdentityType() {
                    return userIdentityType;
                }

                public void setUserIdentityType(int userIdentityType) {
                    this.userIdentityType = userIdentityType;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the ten scalars and strings in declaration order and then the time list,
                 * and the constructor below reads them back the same way.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(this.netId);
                    dest.writeString(this.netName);
                    dest.writeString(this.netRateName);
                    dest.writeLong(this.userIdentityId);
                    dest.writeInt(this.userIdentityType);
                    dest.writeLong(this.netRateAreaId);
                    dest.writeLong(this.netRateId);
                    dest.writeLong(this.netAreaId);
                    dest.writeString(this.netAreaName);
                    dest.writeInt(this.status);
                    // Each time entry is tagged with its type so readList can find
                    // NetRateTimeListBean.CREATOR.
                    dest.writeList(this.netRateTimeList);
                }

                public NetRateAreaListBean() {
                }

                /**
                 * Reached for each list element while NetRateBean is being unparceled.
                 */
                protected NetRateAreaListBean(Parcel in) {
                    this.netId = in.readLong();
                    this.netName = in.readString();
                    this.netRateName = in.readString();
                    this.userIdentityId = in.readLong();
                    this.userIdentityType = in.readInt();
                    this.netRateAreaId = in.readLong();
                    this.netRateId = in.readLong();
                    this.netAreaId = in.readLong();
                    this.netAreaName = in.readString();
                    this.status = in.readInt();
                    // A fresh list for readList to fill, the same pattern as in NetRateBean, so
                    // this field ends up non-null.
                    this.netRateTimeList = new ArrayList<NetRateTimeListBean>();
                    in.readList(this.netRateTimeList, NetRateTimeListBean.class.getClassLoader());
                }

                /**
                 * The Parcelable entry point for one area entry, used by NetRateBean's readList
                 * call.
                 */
                public static final Parcelable.Creator<NetRateAreaListBean> CREATOR = new Parcelable.Creator<NetRateAreaListBean>() {
                    @Override
                    public NetRateAreaListBean createFromParcel(Parcel source) {
                        return new NetRateAreaListBean(source);
                    }

                    @Override
                    public NetRateAreaListBean[] newArray(int size) {
                        return new NetRateAreaListBean[size];
                    }
                };

                /**
                 * The leaf of the tree. It holds only scalars and strings, so its parcel size
                 * depends only on the lengths of its four strings.
                 */
                public static class NetRateTimeListBean implements Parcelable {

                    private long netRateTimeId;
                    /**
                     * The start and end dates are kept as plain strings. Nothing in this class
                     * parses, orders or compares them.
                     */
                    private String netRateEndDate;
                    private long netId;
                    private String netName;
                    private int netRateType;
                    /**
                     * Kept as text rather than a number, so the value crosses the Parcel
                     * unchanged. Any arithmetic has to parse it first.
                     */
                    private String netRateMoney;
                    private long netRateAreaId;
                    private long netRateId;
                    private String netRateStartDate;
                    private int netRateDate;
                    private int status;

                    public long getNetRateTimeId() {
                        return netRateTimeId;
                    }

                    public void setNetRateTimeId(long netRateTimeId) {
                        this.netRateTimeId = netRateTimeId;
                    }

                    public String getNetRateEndDate() {
                        return netRateEndDate;
                    }

                    public void setNetRateEndDate(String netRateEndDate) {
                        this.netRateEndDate = netRateEndDate;
                    }

                    public long getNetId() {
                        return netId;
                    }

                    public void setNetId(long netId) {
                        this.netId = netId;
                    }

                    public String getNetName() {
                        return netName;
                    }

                    public void setNetName(String netName) {
                        this.netName = netName;
                    }

                    public int getNetRateType() {
                        return netRateType;
                    }

                    public void setNetRateType(int netRateType) {
                        this.netRateType = netRateType;
                    }

                    public String getNetRateMoney() {
                        return netRateMoney;
                    }

                    public void setNetRateMoney(String netRateMoney) {
                        this.netRateMoney = netRateMoney;
                    }

                    public long getNetRateAreaId() {
                        return netRateAreaId;
                    }

                    public void setNetRateAreaId(long netRateAreaId) {
                        this.netRateAreaId = netRateAreaId;
                    }

                    public long getNetRateId() {
                        return netRateId;
                    }

                    public void setNetRateId(long netRateId) {
                        this.netRateId = netRateId;
                    }

                    public String getNetRateStartDate() {
                        return netRateStartDate;
                    }

                    public void setNetRateStartDate(String netRateStartDate) {
                        this.netRateStartDate = netRateStartDate;
                    }

                    public int getNetRateDate() {
                        return netRateDate;
                    }

                    public void setNetRateDate(int netRateDate) {
                        this.netRateDate = netRateDate;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes eleven values in declaration order with no nested objects, so this is
                     * where the recursion ends.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeLong(this.netRateTimeId);
                        dest.writeString(this.netRateEndDate);
                        dest.writeLong(this.netId);
                        dest.writeString(this.netName);
                        dest.writeInt(this.netRateType);
                        dest.writeString(this.netRateMoney);
                        dest.writeLong(this.netRateAreaId);
                        dest.writeLong(this.netRateId);
                        dest.writeString(this.netRateStartDate);
                        dest.writeInt(this.netRateDate);
                        dest.writeInt(this.status);
                    }

                    public NetRateTimeListBean() {
                    }

                    /**
                     * Reads the eleven values in the order writeToParcel wrote them. A mismatch
                     * here shifts the next list element's data as well.
                     */
                    protected NetRateTimeListBean(Parcel in) {
                        this.netRateTimeId = in.readLong();
                        this.netRateEndDate = in.readString();
                        this.netId = in.readLong();
                        this.netName = in.readString();
                        this.netRateType = in.readInt();
                        this.netRateMoney = in.readString();
                        this.netRateAreaId = in.readLong();
                        this.netRateId = in.readLong();
                        this.netRateStartDate = in.readString();
                        this.netRateDate = in.readInt();
                        this.status = in.readInt();
                    }

                    /**
                     * The Parcelable entry point for time entries, used by NetRateAreaListBean's
                     * readList call.
                     */
                    public static final Parcelable.Creator<NetRateTimeListBean> CREATOR = new Parcelable.Creator<NetRateTimeListBean>() {
                        @Override
                        public NetRateTimeListBean createFromParcel(Parcel source) {
                            return new NetRateTimeListBean(source);
                        }

                        @Override
                        public NetRateTimeListBean[] newArray(int size) {
                            return new NetRateTimeListBean[size];
                        }
                    };
                }
            }
        }
    }
}

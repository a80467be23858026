/*
 * Holds a wallet reply in three nested levels. The outer envelope has outcome flags; a ValueBean
 * has float totals plus a list of UserAccountListBean entries; and each entry has a list of
 * NetListBean records. Every method is a plain getter or setter, so the ValueBean totals are
 * stored as given and never computed from the account list; whoever fills the bean must make them
 * agree if they should. Fields never set keep Java defaults (false, 0, 0.0f, null), and lists are
 * shared by reference rather than copied.
 */
package com.eldetia.InternetBar.wallet.bean;

import java.util.List;

public class MyPurseResponse {

    /**
     * False until set, the same as in a freshly built bean; errorCode likewise reads 0 when never
     * assigned, so a 0 alone does not show that a code was received.
     */
    private boolean success;
    private String errorMessage;
    private int errorCode;
    private String message;
    /**
     * Null until setValue is called, so callers reach the totals and the account list only after a
     * null check.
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

    public static class ValueBean {

        /**
         * A float keeps only about seven significant digits, so 12345.67 is stored as
         * 12345.669921875; sums and equality checks on these amounts can show small rounding
         * drift.
         */
        private float accountTotalNum;
        private float accountMoneyNum;
        private float accountCouponsNum;
        private float accountGivingNum;
        private float accountBillNum;
        /**
         * Stored as a raw int with no meaning fixed by this class; it reads 0 when never set.
         */
        private int upStatus;
        /**
         * Returned and replaced by reference; null when never set, which differs from an empty
         * list, so callers iterating it must check for null.
         */
        private List<UserAccountListBean> userAccountList;

        public float getAccountTotalNum() {
            return accountTotalNum;
        }

        public void setAccountTotalNum(float accountTotalNum) {
            this.accountTotalNum = accountTotalNum;
        }

        public float getAccountMoneyNum() {
            return accountMoneyNum;
        }

        public void setAccountMoneyNum(float accountMoneyNum) {
            this.accountMoneyNum = accountMoneyNum;
        }

        public float getAccountCouponsNum() {
            return accountCouponsNum;
        }

        public void setAccountCouponsNum(float accountCouponsNum) {
            this.accountCouponsNum = accountCouponsNum;
        }

        public float getAccountBillNum() {
            return accountBillNum;
        }

        public void setAccountBillNum(float accountBillNum) {
            this.accountBillNum = accountBillNum;
        }

        public float getAccountGivingNum() {
            return accountGivingNum;
        }

        public void setAccountGivingNum(float accountGivingNum) {
            this.accountGivingNum = accountGivingNum;
        }

        public int getUpStatus() {
            return upStatus;
        }

        public void setUpStatus(int upStatus) {
            this.upStatus = upStatus;
        }

        public List<UserAccountListBean> getUserAccountList() {
            return userAccountList;
        }

        public void setUserAccountList(List<UserAccountListBean> userAccountList) {
            this.userAccountList = userAccountList;
        }

        /**
         * Static nested class for one account entry; it holds its own bossId, netId and netName
         * beside a nested netList, and nothing here relates that single netId to the ids inside
         * the list.
         */
        public static class UserAccountListBean {

            private long userAccountId;
            private long bossId;
            private String bossName;
            private long netId;
            private String netName;
            private int accountType;
            private float accountBill;
            private int accountTemporary;
            /**
             * Declared int, unlike the float amounts around it, so only whole values fit here, and
             * a fractional amount must be converted by the caller before it is set.
             */
            private int accountCoupons;
            private float accountGiving;
            private float accountMoney;
            /**
             * Stored as given, not computed from accountMoney, accountGiving or accountBill, so it
             * can differ from their sum if the values set differ.
             */
            private float accountTotalMoney;
            /**
             * Null until setNetList is called; getNetList returns the same list object, so edits
             * through either side are shared.
             */
            private List<NetListBean> netList;

            public float getAccountTotalMoney() {
                return accountTotalMoney;
            }

            public void setAccountTotalMoney(float accountTotalMoney) {
                this.accountTotalMoney = accountTotalMoney;
            }

            public int getAccountCoupons() {
                return accountCoupons;
            }

            public void setAccountCoupons(int accountCoupons) {
                this.accountCoupons = accountCoupons;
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

            public String getNetName() {
                return netName;
            }

            public void setNetName(String netName) {
                this.netName = netName;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public float getAccountBill() {
                return accountBill;
            }

            public void setAccountBill(float accountBill) {
                this.accountBill = accountBill;
            }

            public int getAccountTemporary() {
                return accountTemporary;
            }

            public void setAccountTemporary(int accountTemporary) {
                this.accountTemporary = accountTemporary;
            }

            public long getUserAccountId() {
                return userAccountId;
            }

            public void setUserAccountId(long userAccountId) {
                this.userAccountId = userAccountId;
            }

            public float getAccountGiving() {
                return accountGiving;
            }

            public void setAccountGiving(float accountGiving) {
                this.accountGiving = accountGiving;
            }

            public float getAccountMoney() {
                return accountMoney;
            }

            public void setAccountMoney(float accountMoney) {
                this.accountMoney = accountMoney;
            }

            public List<NetListBean> getNetList() {
                return netList;
            }

            public void setNetList(List<NetListBean> netList) {
                this.netList = netList;
            }

            /**
             * One entry of an account's netList; static, so it can be created without an enclosing
             * account.
             */
            public static class NetListBean {

                private long netId;
                /**
                 * Plain int with no values defined here; reads 0 when never set.
                 */
                private int onlineStatus;
                private long bossId;
                private String bossName;
                private String netName;
                /**
                 * Typed as Object, so any value can be stored; callers must check its runtime type
                 * before casting, since a wrong cast throws ClassCastException.
                 */
                private Object address;
                private String addressName;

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

                public Object getAddress() {
                    return address;
                }

                public void setAddress(Object address) {
                    this.address = address;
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


                public String getAddressName() {
                    return addressName;
                }

                public void setAddressName(String addressName) {
                    this.addressName = addressName;
                }

            }
        }
    }
}

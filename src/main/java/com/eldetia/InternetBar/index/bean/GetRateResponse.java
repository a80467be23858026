package com.eldetia.InternetBar.index.bean;

/**
 * Rate reply: the price of one seat for one hour in an area, for this user.
 */
public class GetRateResponse {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * 0 means no rate.
         */
        private double netRateMoney;

        public double getNetRateMoney() {
            return netRateMoney;
        }
    }
}

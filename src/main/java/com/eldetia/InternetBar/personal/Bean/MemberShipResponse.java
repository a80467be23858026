/*
 * Read-only holder of a membership reply: value is a list of entries, each giving one bar's
 * netName and its addressName.
 */
package com.eldetia.InternetBar.personal.Bean;

import java.util.List;

/**
 * Membership reply: the bars where the user holds an account.
 */
public class MemberShipResponse {

    private List<ValueEntity> value;

    public List<ValueEntity> getValue() {
        return value;
    }

    public static class ValueEntity {

        private String netName;
        private String addressName;

        public String getNetName() {
            return netName;
        }

        public String getAddressName() {
            return addressName;
        }
    }
}

package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.OrderEntity;

/**
 * Home status reply: the four-character status, the reservation and the on-machine session.
 */
public class IndexStatusResponse {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * Four characters, for example "0100"; a string so that leading zeros stay.
         */
        private String status;
        /**
         * The reservation, or null when there is none.
         */
        private OrderEntity order;
        /**
         * The current on-machine session, or null.
         */
        private OrderEntity upOrder;

        public String getStatus() {
            return status;
        }

        public OrderEntity getOrder() {
            return order;
        }

        public OrderEntity getUpOrder() {
            return upOrder;
        }
    }
}

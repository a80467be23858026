/*
 * Holds one page of an order-list reply: value wraps the page's orders, whether a further page
 * exists, and the number of the page after this one, all read through getters only.
 */
package com.eldetia.InternetBar.order.bean;

import com.eldetia.InternetBar.base.bean.OrderEntity;

import java.util.List;

/**
 * Order list reply: one page of orders and the paging state.
 */
public class OrderListResponse {

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity {

        private List<OrderEntity> list;
        private boolean hasNextPage;
        private int nextPage;

        public List<OrderEntity> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNextPage() {
            return nextPage;
        }
    }
}

package com.eldetia.InternetBar.wallet.bean;

import com.eldetia.InternetBar.base.bean.DateEntity;

import java.util.List;

/**
 * Wallet detail reply: one page of balance movements and the paging state.
 */
public class MingXiResponse {

    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity {

        private List<ListEntity> list;
        private boolean hasNextPage;
        private int nextPage;

        public List<ListEntity> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        /**
         * One balance movement. plusMinus 1 is a credit, anything else a debit. money is kept as
         * the text the server sends, so 50 shows as "50".
         */
        public static class ListEntity {

            private DateEntity createDate;
            private String netName;
            private String userAction;
            private int plusMinus;
            private String money;

            public DateEntity getCreateDate() {
                return createDate;
            }

            public String getNetName() {
                return netName;
            }

            public String getUserAction() {
                return userAction;
            }

            public int getPlusMinus() {
                return plusMinus;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}

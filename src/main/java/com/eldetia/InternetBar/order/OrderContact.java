/*
 * Declares the contract between the order screen and its presenter. The view adds nothing to
 * BaseView. The presenter lists one request per order operation, and each request takes a bean
 * that OrderPresenter serializes and posts.
 */
package com.eldetia.InternetBar.order;

import com.eldetia.InternetBar.base.BasePresenter;
import com.eldetia.InternetBar.base.BaseView;
import com.eldetia.InternetBar.index.bean.CancelSeatBean;
import com.eldetia.InternetBar.index.bean.ContinueBean;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.TimeBean;
import com.eldetia.InternetBar.order.bean.BtGoPayBean;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.order.bean.OrderListBean;

public class OrderContact {
    public interface View extends BaseView {

    }

    /**
     * Package-private, so only types in this package, such as OrderPresenter, can name it, while
     * the View side is public.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取订单列表
         */
        void orderList(OrderListBean bean);

        /**
         * 订单详情
         */
        void orderDetail(OrderDetailBean bean);

        /**
         * 发起充值
         */
        void goToCharge(BtGoPayBean bean);

        /**
         * 撤销订单
         */
        void cancelSeat(CancelSeatBean bean);

        /**
         * 获取当前网吧所有座位
         */
        void querySeatList(NetPcBean bean);

        /**
         * 修改订单结束时间
         */
        void getTime(TimeBean bean);

        /**
         * 续单
         */
        void continueOrder(ContinueBean bean);
    }
}

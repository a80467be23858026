/*
 * Pairs a view contract and a presenter contract for one screen. View adds nothing to BaseView,
 * while Presenter declares one request method per server operation, each taking either a request
 * bean or a token string. Every method returns void, so any result has to reach the view some
 * other way than a return value.
 */
package com.eldetia.InternetBar.index;

import com.eldetia.InternetBar.base.BasePresenter;
import com.eldetia.InternetBar.base.BaseView;
import com.eldetia.InternetBar.index.bean.BookBean;
import com.eldetia.InternetBar.index.bean.CancelSeatBean;
import com.eldetia.InternetBar.index.bean.ContinueBean;
import com.eldetia.InternetBar.index.bean.CutSeatBean;
import com.eldetia.InternetBar.index.bean.DownBean;
import com.eldetia.InternetBar.index.bean.GetRateBean;
import com.eldetia.InternetBar.index.bean.IndexBean;
import com.eldetia.InternetBar.index.bean.IndexStatusBean;
import com.eldetia.InternetBar.index.bean.LockBean;
import com.eldetia.InternetBar.index.bean.NetIdBean;
import com.eldetia.InternetBar.index.bean.NetPcBean;
import com.eldetia.InternetBar.index.bean.NightBean;
import com.eldetia.InternetBar.index.bean.SweepBean;
import com.eldetia.InternetBar.index.bean.TimeBean;
import com.eldetia.InternetBar.order.bean.OrderDetailBean;
import com.eldetia.InternetBar.user.bean.LoginResponse;

/**
 * Used only as a holder for the two nested interfaces; it declares no fields or methods of its
 * own.
 */
public class IndexContact {

    /**
     * Declares no members, so any BaseView implementation satisfies it.
     */
    public interface View extends BaseView {

    }

    /**
     * Has no access modifier, so only code in this package can implement or reference it.
     */
    interface Presenter extends BasePresenter {
        void index(IndexBean bean);

        /**
         * Takes a bare token rather than a bean, as adList does.
         */
        void updateVersion(String token);

        void editUserIdentify(LoginResponse.UserBean bean);

        void lock(LockBean lockBean);

        void cancelSeat(CancelSeatBean bean);

        /**
         * sweepSeatOrder and exchangeOrder take the same SweepBean type.
         */
        void sweepSeatOrder(SweepBean bean);

        void indexStatus(IndexStatusBean bean);

        void exchangeOrder(SweepBean bean);

        void downOrder(DownBean bean);

        void cutSeat(CutSeatBean bean);

        void continueOrder(ContinueBean bean);

        void overNight(NightBean bean);//结束包时

        void orderDetail(OrderDetailBean bean);//消费详情

        void getRate(GetRateBean bean);//获取费率

        /**
         * getSeatAdd, querySeatList, queryAddSeatList and queryNetPc all take the same NetPcBean
         * type.
         */
        void getSeatAdd(NetPcBean bean);

        void getTime(TimeBean bean);

        void querySeatList(NetPcBean bean);//可用座位列表

        void queryNetAreaList(NetIdBean bean);

        void adList(String token);//获取广告图

        /**
         * submitOrder and addOrder take the same BookBean type.
         */
        void submitOrder(BookBean bean);

        void addOrder(BookBean bean);

        void queryAddSeatList(NetPcBean bean);

        void queryNetPc(NetPcBean bean);
    }
}

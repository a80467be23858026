/*
 * Defines the wallet screen's contract: the presenter operations, each taking a user or request
 * bean that carries a token, and a view that adds nothing to what BaseView already declares.
 */
package com.eldetia.InternetBar.wallet;

import com.eldetia.InternetBar.base.BasePresenter;
import com.eldetia.InternetBar.base.BaseView;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.wallet.bean.ChargeBean;
import com.eldetia.InternetBar.wallet.bean.MingXiBean;
import com.eldetia.InternetBar.wallet.bean.PayBean;

public class WalletContact {

    interface Presenter extends BasePresenter{
        void myPurse(LoginResponse.UserBean user);
        void mingXi(MingXiBean mingXiBean);
        void charge(ChargeBean chargeBean);
        void getPayOrder(PayBean payBean);
        void editUserIdentify(LoginResponse.UserBean user);
    }

    public interface View extends BaseView{

    }
}

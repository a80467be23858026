/*
 * Contract pairing a user view with the presenter operations for login, verification code,
 * registration, password reset, nickname change, avatar upload and identity editing.
 */
package com.eldetia.InternetBar.user;

import android.content.Context;

import com.eldetia.InternetBar.base.BasePresenter;
import com.eldetia.InternetBar.base.BaseView;
import com.eldetia.InternetBar.base.bean.SendYzmBean;
import com.eldetia.InternetBar.user.bean.LoginBean;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.user.bean.RegBean;

import java.io.File;

public class UserContact {

    public interface View extends BaseView {

    }

    /**
     * Package-private, so only code in this package, such as UserPresenter, can implement it.
     */
    interface Presenter extends BasePresenter {

        void login(LoginBean loginBean);

        void sendYzm(SendYzmBean sendYzmBean);

        void reg(Context context, RegBean regBean);

        void resetPwd(RegBean regBean);

        void modifyNickName(LoginResponse.UserBean userBean);

        void upImageHead(String token, String userId, File file);

        void editUserIdentify(LoginResponse.UserBean userBean);
    }


}

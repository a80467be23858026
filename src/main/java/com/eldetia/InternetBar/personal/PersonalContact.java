/*
 * Contract between the personal-section screens and the presenter that sends feedback,
 * version-update and membership requests; results come back through the BaseView callbacks.
 */
package com.eldetia.InternetBar.personal;

import com.eldetia.InternetBar.base.BasePresenter;
import com.eldetia.InternetBar.base.BaseView;
import com.eldetia.InternetBar.personal.Bean.IdeaBean;
import com.eldetia.InternetBar.user.bean.LoginResponse;

public class PersonalContact {

    public interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

        void userIdea(IdeaBean ideaBean);

        void updateVersion(String token);

        void memberShip(LoginResponse.UserBean user);
    }
}

/*
 * Groups the view and presenter contracts for the internet-bar screens. View adds nothing to
 * BaseView. Presenter is package-private and declares three requests, each taking the bean that is
 * sent as the request body.
 */
package com.eldetia.InternetBar.internet;

import com.eldetia.InternetBar.base.BasePresenter;
import com.eldetia.InternetBar.base.BaseView;
import com.eldetia.InternetBar.internet.bean.NetBean;
import com.eldetia.InternetBar.internet.bean.SearchBean;
import com.eldetia.InternetBar.internet.bean.SearchWordsBean;

public class InternetContact {
     public interface View extends BaseView {
     }
    interface  Presenter  extends BasePresenter{
         void querySearchWords(SearchWordsBean bean);
         void queryNet(NetBean netBean);
         void getContent(SearchBean bean);
    }
}

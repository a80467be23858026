package com.eldetia.InternetBar.internet.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Search request body: the page and the typed text. The token is passed up to BaseBean.
 */
public class SearchBean extends BaseBean {

    private String pageNo;
    private String searchMess;

    public SearchBean(String token) {
        super(token);
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setSearchMess(String searchMess) {
        this.searchMess = searchMess;
    }
}

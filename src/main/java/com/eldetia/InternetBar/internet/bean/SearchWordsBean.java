/*
 * Holds one search-word name together with a token, which the constructor passes on to BaseBean.
 */
package com.eldetia.InternetBar.internet.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

public class SearchWordsBean extends BaseBean{

    private String searchWordsName;

    public SearchWordsBean(String token) {
        super(token);
    }

    public String getSearchWordsName() {
        return searchWordsName;
    }

    public void setSearchWordsName(String searchWordsName) {
        this.searchWordsName = searchWordsName;
    }
}

/*
 * Gson target for the hot-search reply: a list whose entries each carry one word shown as a search
 * suggestion.
 */
package com.eldetia.InternetBar.internet.bean;

import java.util.List;

/**
 * Hot search words reply.
 */
public class SearchWordsResponse {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        private String searchWordsName;

        public String getSearchWordsName() {
            return searchWordsName;
        }
    }
}

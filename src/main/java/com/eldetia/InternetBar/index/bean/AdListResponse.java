package com.eldetia.InternetBar.index.bean;

import java.util.List;

/**
 * Ad list for the home banner.
 */
public class AdListResponse {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        /**
         * Image path, relative to the image host.
         */
        private String figureAddress;
        /**
         * Link opened on a tap; only used when it contains "http".
         */
        private String resourcesAddress;

        public String getFigureAddress() {
            return figureAddress;
        }

        public String getResourcesAddress() {
            return resourcesAddress;
        }
    }
}

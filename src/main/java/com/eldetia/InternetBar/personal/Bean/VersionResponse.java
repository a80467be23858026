package com.eldetia.InternetBar.personal.Bean;

/**
 * Version reply: the latest version code and the address of its package.
 */
public class VersionResponse {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {

        private int versionId;
        private String url;

        public int getVersionId() {
            return versionId;
        }

        public String getUrl() {
            return url;
        }
    }
}

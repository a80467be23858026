package com.eldetia.InternetBar.index.bean;

/**
 * Lock screen reply carrying the password that unlocks the PC.
 */
public class LockResponse {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private String lockPassword;

        public String getLockPassword() {
            return lockPassword;
        }
    }
}

/*
 * Request body that passes its token to BaseBean's constructor and adds a network id, a user id
 * and a lock password, all set through setters without checks.
 */
package com.eldetia.InternetBar.index.bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * 锁定网吧
 */
public class LockBean extends BaseBean {
    private long netId;
    private long userId;
    private String lockPassword;

    /**
     * The only constructor, so every instance is created with a token.
     */
    public LockBean(String token) {
        super(token);
    }

    public long getNetId() {
        return netId;
    }

    public void setNetId(long netId) {
        this.netId = netId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLockPassword() {
        return lockPassword;
    }

    public void setLockPassword(String lockPassword) {
        this.lockPassword = lockPassword;
    }
}

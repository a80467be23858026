package com.eldetia.InternetBar.personal.Bean;

import com.eldetia.InternetBar.base.bean.BaseBean;

/**
 * Feedback request body: the user id (as a string) and the text. The token is passed up to BaseBean.
 */
public class IdeaBean extends BaseBean {

    private String userId;
    private String content;

    public IdeaBean(String token) {
        super(token);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

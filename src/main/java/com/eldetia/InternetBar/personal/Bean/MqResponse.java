package com.eldetia.InternetBar.personal.Bean;

/**
 * 消息总对象: one message as the broker delivers it, e.g. {"title":"充值到账","content":"..."}.
 */

public class MqResponse {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

package com.eldetia.InternetBar.db;

import org.litepal.crud.DataSupport;

/**
 * One received message as stored by LitePal: when it came (ms), its title and its text.
 */
public class MessageB extends DataSupport {

    private long time;
    private String title;
    private String content;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

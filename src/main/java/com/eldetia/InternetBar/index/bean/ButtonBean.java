package com.eldetia.InternetBar.index.bean;

/**
 * One home screen button: its action id, icon and label.
 */
public class ButtonBean {
    private final int id;
    private final int res;
    private final String text;

    public ButtonBean(int id, int res, String text) {
        this.id = id;
        this.res = res;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getRes() {
        return res;
    }

    public String getText() {
        return text;
    }
}

package com.eldetia.InternetBar.dialog;

/**
 * One line of a HeheAlertDialog list: a label and its value.
 */
public class DialogMessage {
    private String title;
    private String message;

    public DialogMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}

package com.eldetia.InternetBar.internet.bean;

/**
 * Search content reply. SearchBarActivity parses it and reads nothing from it, so no field is kept.
 */
public class ContentResponse {
}

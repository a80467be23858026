package com.eldetia.InternetBar.personal.Bean;

/**
 * 消息总对象
 */

public class MqResponse {
}

package com.eldetia.InternetBar.personal.Mq;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 消息推送: receives the user's messages from the MQTT broker into the message store.
 */
public class MqttService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

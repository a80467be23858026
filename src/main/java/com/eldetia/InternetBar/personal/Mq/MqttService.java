/*
 * Keeps a push connection open for the logged-in user. The first start command builds an
 * asynchronous MQTT client and connects it, and only after the connect succeeds does it subscribe
 * to the user's topic at QoS 1. Each payload is decoded as UTF-8 JSON and posted to the main
 * thread. There it becomes a stored message and sets the "show" preference to "yes". The client
 * field is shared by the start, connect and destroy steps, and onDestroy disconnects and closes
 * it.
 */
package com.eldetia.InternetBar.personal.Mq;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.eldetia.InternetBar.db.MessageB;
import com.eldetia.InternetBar.personal.Bean.MqResponse;
import com.eldetia.InternetBar.utils.PreferenceUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * 消息推送: subscribes at the MQTT broker to the logged-in user's topic, netbar/user/{userId}; each
 * message's JSON (MqResponse) is saved as a MessageB row and sets the "show" flag that lights the
 * red dot on the Me tab. The Java system property netbar.mqtt puts another broker in place of BROKER.
 */
public class MqttService extends Service {

    public static final String BROKER = "tcp://mq.netbar.example:1883";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MqttAsyncClient client;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands reach this same instance, so the null check keeps it to one
        // client and one subscription.
        if (client == null) {
            connect("netbar/user/" + UserUtils.getUser(this).getUserId());
        }
        return START_STICKY;
    }

    private void connect(String topic) {
        try {
            // MemoryPersistence keeps in-flight message state in memory only. The generated client
            // id gives each client its own session at the broker.
            client = new MqttAsyncClient(System.getProperty("netbar.mqtt", BROKER), MqttAsyncClient.generateClientId(), new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    MqResponse response;
                    try {
                        // A payload that does not parse into an MqResponse is dropped, so nothing
                        // is saved and the flag is not set.
                        response = new Gson().fromJson(new String(message.getPayload(), StandardCharsets.UTF_8), MqResponse.class);
                    } catch (JsonParseException | IllegalStateException e) {
                        return;
                    }
                    // Saved on the main thread, where the screens read the store and the flag.
                    handler.post(() -> save(response));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            client.connect(new MqttConnectOptions(), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    try {
                        // The subscribe call sits in the success callback because connect is
                        // asynchronous, and subscribing needs an open connection.
                        client.subscribe(topic, 1);
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    exception.printStackTrace();
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void save(MqResponse response) {
        MessageB message = new MessageB();
        message.setTime(System.currentTimeMillis());
        message.setTitle(response.getTitle());
        message.setContent(response.getContent());
        message.save();
        PreferenceUtil.putString(this, "show", "yes");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null) {
            try {
                // Disconnects with no quiesce time and waits at most 1000 ms, then close releases
                // the client.
                client.disconnectForcibly(0, 1000);
                client.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so the service is driven only through start commands.
        return null;
    }
}

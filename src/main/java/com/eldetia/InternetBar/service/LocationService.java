/*
 * Bound service that takes one location fix with the AMap client, stores its latitude and
 * longitude through UserUtils, then opens the main screen or the login screen. Callers bind and
 * invoke MyBinder.call. The client is created on demand and torn down inside its own listener
 * after the first result, so each call yields a single fix followed by a navigation.
 */
package com.eldetia.InternetBar.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.user.activity.LoginActivity;
import com.eldetia.InternetBar.utils.LocationUtils;
import com.eldetia.InternetBar.utils.UserUtils;

public class LocationService extends Service {


    /**
     * Null when no fix is pending. It is non-null from the start of a fix until the first result
     * arrives.
     */
    private AMapLocationClient client;

    public LocationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public void call() {
            startLocation();
        }
    }

    private void startLocation() {

        // While a fix is pending the existing client is reused, so repeated calls do not create a
        // second client or listener.
        if (client == null) {
            client = new AMapLocationClient(getApplicationContext());
            client.setLocationOption(LocationUtils.getLocationOption());
            client.setLocationListener((AMapLocation location) -> {
                Log.d("lo", "stacrtLocation: " + location.toString());
                // A failed fix (no location known) stores nothing, so no distance is shown.
                if (location.getErrorCode() == 0) {
                    UserUtils.setLatitude(this, String.valueOf(location.getLatitude()));
                    UserUtils.setLongitude(this, String.valueOf(location.getLongitude()));
                }

                // Stopping, destroying and nulling the client here ends the fix after one result.
                // The next call then builds a new client.
                client.stopLocation();
                client.onDestroy();
                client = null;
                // A service starts screens in a new task.
                if (UserUtils.isLogin(this)) {
                    startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }
        // Avoids restarting a client that is already locating.
        if (!client.isStarted()) {
            client.startLocation();

        }

    }
}

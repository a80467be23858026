package com.eldetia.InternetBar.index.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.utils.UserUtils;

/**
 * 步行导航: hands a walking route from the stored location to the bar ("latitude", "longitude") to
 * the device's map app, then closes.
 */
public class WalkNaviActivity extends BaseMVPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        String route = "https://www.google.com/maps/dir/?api=1&travelmode=walking&destination=" + latitude + "," + longitude;
        if (!UserUtils.getLatitude(this).isEmpty()) {
            route += "&origin=" + UserUtils.getLatitude(this) + "," + UserUtils.getLongitude(this);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(route)));
        finish();
    }
}

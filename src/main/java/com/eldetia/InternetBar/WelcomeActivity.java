package com.eldetia.InternetBar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.interfaces.OnItemClickListener;
import com.eldetia.InternetBar.service.LocationService;
import com.eldetia.InternetBar.user.activity.LoginActivity;

/**
 * Shows the welcome pager; tapping the last page's button binds LocationService through the
 * application context and closes this screen. Once bound, the shared connection casts the binder
 * to LocationService.MyBinder and calls call(). The static start method opens LoginActivity from
 * any context.
 */
public class WelcomeActivity extends BaseMVPActivity {

    private ViewPager vpWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        vpWelcome = findViewById(R.id.vp_welcome);
        WelComeAdapter welComeAdapter =new WelComeAdapter(this);
        welComeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 定位一次, 然后进入主页(已登录)或登录页; bound through the application, so the
                // binding outlives this screen
                getApplicationContext().bindService(new Intent(WelcomeActivity.this, LocationService.class),
                        LOCATION, BIND_AUTO_CREATE);
                finish();
            }
        });
        vpWelcome.setAdapter(welComeAdapter);
    }

    /**
     * Being static, the connection keeps no reference to this activity, which finishes right after
     * binding.
     */
    private static final ServiceConnection LOCATION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((LocationService.MyBinder) service).call();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Starts LoginActivity, not this activity.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }
}
